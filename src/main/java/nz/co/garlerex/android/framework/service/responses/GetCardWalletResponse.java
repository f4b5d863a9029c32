package nz.co.garlerex.android.framework.service.responses;

import unnamed.CardWalletItem;
import unnamed.ResultCode;

/**
 * The saved cards of a wallet. This service names its result field ResultCode.
 */
public class GetCardWalletResponse implements IResponse {
    public ResultCode ResultCode;
    public CardWalletItem[] Cards;

    @Override
    public ResultCode getResult() {
        return ResultCode;
    }
}
