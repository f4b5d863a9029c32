package nz.co.garlerex.android.framework.service.responses

import nz.co.garlerex.android.framework.model.seating.Theatre
import unnamed.ResultCode

/**
 * The seat plan of a session's screen. Like the other data-service replies the result comes as
 * an integer ResponseCode.
 */
data class SeatPlanResponse(
        val ResponseCode: Int,
        val SeatPlan: Theatre?
) : IResponse {
    override val result: ResultCode?
        get() = ResultCode.findByAbbr(ResponseCode)
}
