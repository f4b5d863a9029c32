package nz.co.garlerex.android.movie.abc.statemachine;

import com.google.common.collect.Table;
import com.google.inject.Inject;

import java.util.HashMap;

import nz.co.garlerex.android.movie.abc.statemachine.transitions.Transition;

import static nz.co.garlerex.android.movie.abc.statemachine.FlowSteps.allOf;
import static nz.co.garlerex.android.movie.abc.statemachine.FlowSteps.not;

/**
 * Food and drink only (also for an existing booking): the cinema, the food, then the checkout.
 * Food for pickup at the counter goes straight to the summary; food delivered to an existing
 * booking's seats asks pickup or delivery when a selected item offers both, otherwise goes to the
 * delivery options.
 */
public class FoodAndDrinkStateMachineConfiguration implements IStateMachineConfiguration {

    private final HashMap<State, StateConfiguration> config = new HashMap<>();

    @Inject
    public FoodAndDrinkStateMachineConfiguration(final TransitionFactory transitionFactory) {
        final Transition pickUpOnly = transitionFactory.create(Decision.IS_FOOD_AND_DRINK_MODE_PICKUP_ONLY);
        final Transition deliveryToExistingBooking = transitionFactory.create(Decision.IS_FOOD_AND_DRINK_MODE_WITH_DELIVERY_TO_EXISTING_BOOKING);
        final Transition requiresSelection = transitionFactory.create(Decision.REQUIRES_PICKUP_OR_DELIVERY_SELECTION);
        final Transition delivery = allOf(not(pickUpOnly), deliveryToExistingBooking);

        FlowSteps.put(config, new StateConfiguration(State.CINEMA_LIST_CONCESSIONS, State.CONCESSION_GRID));

        final Table<State, Action, Transition> fromConcessions = FlowSteps.onContinue(
                State.SUMMARY, not(delivery),
                State.CONCESSION_LIST_OPTIONS, allOf(delivery, requiresSelection));
        fromConcessions.put(State.CONCESSION_DELIVERY_OPTIONS, Action.CONTINUE, allOf(delivery, not(requiresSelection)));
        FlowSteps.put(config, new StateConfiguration(State.CONCESSION_GRID, fromConcessions));

        FlowSteps.addCheckout(config, transitionFactory);
    }

    @Override
    public HashMap<State, StateConfiguration> getConfiguration() {
        return config;
    }

    @Override
    public State getDefaultInitialState() {
        return State.CINEMA_LIST_CONCESSIONS;
    }
}
