package nz.co.garlerex.android.framework.service.responses

import unnamed.ResultCode

/**
 * A service response that reports how the call went.
 */
interface IResponse {
    val result: ResultCode?
}
