package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import com.google.inject.ImplementedBy;

import org.jdeferred.Promise;

import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import unnamed.Voucher;

/** Takes a ticket added with a partner card back out of the order. */
@ImplementedBy(ThirdPartyService.class)
public interface IThirdPartyService {

    Promise<IRestTicketingApi.RemoveTicketData, TaskSuccessState, String> removeTicket(Voucher ticket);
}
