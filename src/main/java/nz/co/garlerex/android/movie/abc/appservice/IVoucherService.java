package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Promise;

import unnamed.ExtendedResultCode;
import unnamed.Voucher;

/**
 * Vouchers redeemed as tickets of the current order: checking a barcode, removing a voucher's
 * ticket, and the messages for failures.
 */
public interface IVoucherService {
    Promise<Voucher, String, String> validateVoucher(String barcode, String pin);

    Promise<IRestTicketingApi.RemoveTicketData, TaskSuccessState, String> removeVoucher(Voucher voucher);

    String getErrorMessage(TaskSuccessState state);

    String getErrorMessage(ExtendedResultCode extendedResultCode);
}
