package nz.co.garlerex.android.movie.abc.statemachine;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import java.util.Map;

import nz.co.garlerex.android.movie.abc.statemachine.transitions.Transition;

import org.jdeferred.DoneFilter;
import org.jdeferred.DonePipe;
import org.jdeferred.impl.DeferredObject;

/**
 * What the flow configurations share: conditions that combine transitions, so every target of a
 * state gets a condition that excludes the others, and the checkout steps every purchase ends with.
 */
final class FlowSteps {

    private FlowSteps() {
    }

    static Transition not(final Transition transition) {
        return () -> transition.isAllowed().then((DoneFilter<Boolean, Boolean>) allowed -> !allowed);
    }

    /**
     * Checks the transitions in order and stops at the first that does not allow.
     */
    static Transition allOf(final Transition first, final Transition second) {
        return () -> first.isAllowed().then((DonePipe<Boolean, Boolean, String, Progress>) allowed ->
                allowed ? second.isAllowed() : new DeferredObject<Boolean, String, Progress>().resolve(false));
    }

    static Table<State, Action, Transition> onContinue(final State firstState, final Transition firstTransition,
                                                        final State secondState, final Transition secondTransition) {
        final Table<State, Action, Transition> transitions = HashBasedTable.create();
        transitions.put(firstState, Action.CONTINUE, firstTransition);
        transitions.put(secondState, Action.CONTINUE, secondTransition);
        return transitions;
    }

    static void put(final Map<State, StateConfiguration> config, final StateConfiguration stateConfiguration) {
        config.put(stateConfiguration.state, stateConfiguration);
    }

    /**
     * After the food: pickup or delivery to the seats when the order must choose, then the summary,
     * the customer details unless valid ones are stored, and payment.
     */
    static void addCheckout(final Map<State, StateConfiguration> config, final TransitionFactory transitionFactory) {
        final Transition pickUpSelected = transitionFactory.create(Decision.IS_CONCESSION_LIST_OPTIONS_PICKUP_SELECTED);
        final Transition customerDetailExists = transitionFactory.create(Decision.IS_CUSTOMER_DETAIL_EXISTS);

        put(config, new StateConfiguration(State.CONCESSION_LIST_OPTIONS, onContinue(
                State.SUMMARY, pickUpSelected,
                State.CONCESSION_DELIVERY_OPTIONS, not(pickUpSelected))));
        put(config, new StateConfiguration(State.CONCESSION_DELIVERY_OPTIONS, State.SUMMARY));
        put(config, new StateConfiguration(State.SUMMARY, onContinue(
                State.PAYMENT_LIST, customerDetailExists,
                State.CUSTOMER_DETAIL, not(customerDetailExists))));
        put(config, new StateConfiguration(State.CUSTOMER_DETAIL, State.PAYMENT_LIST));
        put(config, new StateConfiguration(State.PAYMENT_LIST, State.SUCCESS));
    }

    /**
     * Ticketing: from the tickets to the seats when the session has allocated seating, then to the
     * food when the cinema sells it, then to the pickup or delivery choice when a selected item
     * offers both.
     */
    static void addTicketing(final Map<State, StateConfiguration> config, final TransitionFactory transitionFactory) {
        final Transition useSeatSelection = transitionFactory.create(Decision.USE_SEAT_SELECTION);
        final Transition hasConcessions = transitionFactory.create(Decision.HAS_CONCESSIONS);

        final Table<State, Action, Transition> fromTickets = onContinue(
                State.SEAT_SELECTION, useSeatSelection,
                State.CONCESSION_GRID, allOf(not(useSeatSelection), hasConcessions));
        fromTickets.put(State.SUMMARY, Action.CONTINUE, allOf(not(useSeatSelection), not(hasConcessions)));
        put(config, new StateConfiguration(State.TICKET_LIST, fromTickets));

        put(config, new StateConfiguration(State.SEAT_SELECTION, onContinue(
                State.CONCESSION_GRID, hasConcessions,
                State.SUMMARY, not(hasConcessions))));

        final Transition requiresSelection = transitionFactory.create(Decision.REQUIRES_PICKUP_OR_DELIVERY_SELECTION);
        put(config, new StateConfiguration(State.CONCESSION_GRID, onContinue(
                State.CONCESSION_LIST_OPTIONS, requiresSelection,
                State.SUMMARY, not(requiresSelection))));

        addCheckout(config, transitionFactory);
    }
}
