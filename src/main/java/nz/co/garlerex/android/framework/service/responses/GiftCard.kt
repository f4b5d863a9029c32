/*
 * Gson-mapped card record whose number, expiry, balance and ResultCode come from the JSON keys
 * named in SerializedName; result returns that code unchanged.
 */
package nz.co.garlerex.android.framework.service.responses

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import unnamed.ResultCode

data class GiftCard (
        @SerializedName("ResponseCode") val responseCode: ResultCode
        , @SerializedName("CardNumber") val number: String?
        , @SerializedName("CardExpiry") val expiry: DateTime?
        , @SerializedName("BalanceInCents") val balanceInCents: Long) : IResponse  {
    override val result: ResultCode?
        get() {
            return responseCode
        }
}
