package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.statemachine.Action;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;

/**
 * The cinema list step of buying tickets cinemas first (CINEMA_LIST): the picked cinema goes into
 * the order and the flow moves on to its sessions. It offers every filter page.
 */
public class CinemaWizardContentFragment extends CinemaContentFragment {

    @Inject
    private OrderState orderState;

    @Inject
    private IStateMachineActions stateMachineActions;

    @Override
    protected boolean isTicketingWizard() {
        return true;
    }

    @Override
    public FilterPageType getFilterPagesAvailable() {
        return FilterPageType.All;
    }

    @Override
    protected void onCinemaSelected(final Cinema cinema) {
        orderState.getCinemaId().commit(cinema.getId());
        stateMachineActions.next(Action.CONTINUE);
    }
}
