/*
 * Holds a ticket list, optional error text and an integer response code that result maps to a
 * ResultCode through findByAbbr on every read.
 */
package nz.co.garlerex.android.framework.service.responses

import nz.co.garlerex.android.framework.model.SessionTicketType
import unnamed.ResultCode

data class GetTicketsForBarcodeResponse (
        val ResponseCode: Int,
        val ErrorDescription: String?,
        val Tickets: List<SessionTicketType>?
): IResponse {
    override val result: ResultCode
        get() {
            return ResultCode.findByAbbr(ResponseCode)
        }
}
