package nz.co.garlerex.android.framework.service.responses;

import unnamed.ResultCode;

/**
 * A service response that carries only its result code (field Result).
 */
public class Response implements IResponse {
    public ResultCode Result;

    @Override
    public ResultCode getResult() {
        return Result;
    }
}
