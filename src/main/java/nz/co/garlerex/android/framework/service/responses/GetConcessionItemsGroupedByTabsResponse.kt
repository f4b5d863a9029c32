package nz.co.garlerex.android.framework.service.responses

import nz.co.garlerex.android.movie.mobileApi.models.ConcessionTabEntity
import unnamed.ResultCode

/**
 * The concession items of a cinema, grouped by the tabs they are shown under.
 */
data class GetConcessionItemsGroupedByTabsResponse(
        val ResponseCode: Int,
        val ConcessionTabs: List<ConcessionTabEntity>?
) : IResponse {
    override val result: ResultCode?
        get() = ResultCode.findByAbbr(ResponseCode)
}
