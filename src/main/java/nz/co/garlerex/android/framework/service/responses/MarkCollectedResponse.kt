/*
 * Gson-mapped reply holding a pickup number, optional error text and a ResultCode read from the
 * Result key; it does not implement IResponse.
 */
package nz.co.garlerex.android.framework.service.responses

import com.google.gson.annotations.SerializedName
import unnamed.ResultCode

data class MarkCollectedResponse (
    @SerializedName("ErrorDescription") val errorDescription: String?
    ,@SerializedName("PickupNumber") val pickupNumber: String?
    ,@SerializedName("Result") val result: ResultCode)
