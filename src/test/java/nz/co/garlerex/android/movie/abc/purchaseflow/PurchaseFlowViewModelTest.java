/*
 * Drives PurchaseFlowViewModel over a real StateMachineImpl and OrderState, recording each state
 * the view model asks the navigation to show. The view model is wired first: listener, initial
 * action, then flow type. After that the machine is stepped twice directly. The path saved in the
 * order must then match the view model's, be read back by a second OrderState and be cleared by
 * newOrder.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jdeferred.impl.DefaultDeferredManager;
import org.jdeferred.impl.DeferredObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.statemachine.Action;
import nz.co.garlerex.android.movie.abc.statemachine.CinemaStateMachineConfiguration;
import nz.co.garlerex.android.movie.abc.statemachine.FilmStateMachineConfiguration;
import nz.co.garlerex.android.movie.abc.statemachine.FoodAndDrinkStateMachineConfiguration;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.statemachine.PurchasesStateMachineConfiguration;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineConfigurationFactory;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineImpl;
import nz.co.garlerex.android.movie.abc.statemachine.TransitionFactory;

/** The basket: an order flow's path is kept with the order, survives a restart and goes with a new order. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFlowViewModelTest {

    @Test
    public void basketKeepsTheOrderFlowPathUntilANewOrder() {
        // Every decision resolves to false, so each condition in the configurations takes its
        // negative branch and the path depends only on the flow type.
        TransitionFactory noDecisionHolds = decision ->
                () -> new DeferredObject<Boolean, String, Progress>().resolve(false);
        StateMachineImpl machine = new StateMachineImpl(new StateMachineConfigurationFactory(
                new FilmStateMachineConfiguration(noDecisionHolds),
                new CinemaStateMachineConfiguration(noDecisionHolds),
                new FoodAndDrinkStateMachineConfiguration(noDecisionHolds),
                new PurchasesStateMachineConfiguration(noDecisionHolds)), new DefaultDeferredManager(), null);
        OrderState order = new OrderState(RuntimeEnvironment.getApplication(), new SessionData(), new SelectedConcessions());
        final List<State> shown = new ArrayList<>();
        // Records shown states in order. close is logged as State.NONE, so an unexpected close
        // would appear in the list.
        IViewNavigation screens = new IViewNavigation() {
            @Override
            public void showFragmentForState(State state) {
                shown.add(state);
            }

            @Override
            public void close() {
                shown.add(State.NONE);
            }
        };

        PurchaseFlowViewModel viewModel = new PurchaseFlowViewModel(machine, screens, order);
        // The listener is set before the flow starts, and the expected list below begins with the
        // starting FILM_LIST, so the start's state is expected to reach the navigation too.
        viewModel.setStateMachineListener();
        viewModel.setInitialStateAction(StateMachineFlowType.FilmsFirst);
        viewModel.processFlowType(StateMachineFlowType.FilmsFirst);
        // Two CONTINUE steps from FILM_LIST lead through CINEMA_SESSION_SELECTION to TICKET_LIST,
        // even though they are sent to the machine rather than the view model.
        machine.next(Action.CONTINUE);
        machine.next(Action.CONTINUE);

        assertEquals(Arrays.asList(State.FILM_LIST, State.CINEMA_SESSION_SELECTION, State.TICKET_LIST), shown);
        // The order holds the view model's saved state: its flow type and a path whose last entry
        // is the current screen.
        assertEquals(StateMachineFlowType.FilmsFirst, order.getSavedPurchaseFlowState().getStateMachineFlowType());
        assertEquals(viewModel.getSavedPurchaseFlowState().getSavedPath(), order.getSavedPurchaseFlowState().getSavedPath());
        assertEquals(State.TICKET_LIST, order.getSavedPurchaseFlowState().getSavedPath().getLast());

        // saveState persists the order, and a second OrderState built on the same application
        // reads the same path back, as after a restart.
        order.saveState();
        OrderState restarted = new OrderState(RuntimeEnvironment.getApplication(), new SessionData(), new SelectedConcessions());
        assertEquals(order.getSavedPurchaseFlowState().getSavedPath(), restarted.getSavedPurchaseFlowState().getSavedPath());

        // newOrder drops the saved flow state entirely, leaving null rather than an empty path.
        restarted.newOrder();
        assertNull(restarted.getSavedPurchaseFlowState());
    }
}
