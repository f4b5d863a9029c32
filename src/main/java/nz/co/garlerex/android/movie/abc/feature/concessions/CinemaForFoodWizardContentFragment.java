/*
 * Cinema picker for the food-only purchase flow. It reuses the shared cinema list screen and
 * limits filtering to regions. When a cinema is picked, it closes search, resets the order state
 * for a food purchase at that cinema and sends CONTINUE to the state machine. The screen title is
 * set on every resume, after the base class has resumed.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.search.ISearchManager;
import nz.co.garlerex.android.movie.abc.statemachine.Action;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.CinemaContentFragment;

import com.google.inject.Inject;

public class CinemaForFoodWizardContentFragment extends CinemaContentFragment {

    @Inject
    private ISearchManager searchManager;

    @Inject
    private IStateMachineActions stateMachineActions;

    @Inject
    private ITitleManager titleManager;


    @Override
    protected boolean isTicketingWizard() {
        // Marks this list as not part of the ticket-buying wizard.
        return false;
    }

    @Override
    public FilterPageType getFilterPagesAvailable() {
        return FilterPageType.RegionOnly;
    }

    @Override
    protected void onCinemaSelected(final Cinema cinema){
        // The order state is reset to the chosen cinema id before CONTINUE is sent, so the state
        // machine moves on with that reset already in place.
        searchManager.closeImmediately();
        orderStateService.resetOrderStateForFoodPurchaseFlow(cinema.getId());
        stateMachineActions.next(Action.CONTINUE);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Called after super.onResume so this title is the one displayed.
        titleManager.displayTitle(2131690153);
    }
}
