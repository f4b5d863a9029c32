package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import com.google.inject.Inject;

import org.jdeferred.Promise;

import nz.co.garlerex.android.movie.abc.appservice.IVoucherService;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import unnamed.Voucher;

/** A partner card's ticket is in the order like a voucher's, so it leaves the order the same way. */
public class ThirdPartyService implements IThirdPartyService {

    private final IVoucherService voucherService;

    @Inject
    public ThirdPartyService(IVoucherService voucherService) {
        this.voucherService = voucherService;
    }

    @Override
    public Promise<IRestTicketingApi.RemoveTicketData, TaskSuccessState, String> removeTicket(Voucher ticket) {
        return voucherService.removeVoucher(ticket);
    }
}
