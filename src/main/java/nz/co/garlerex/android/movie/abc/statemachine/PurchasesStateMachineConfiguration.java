/*
 * Defines the purchases flow as a linear chain that starts at BOOKING_LIST. Each entry names one
 * fixed next state and has no conditional transitions.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import java.util.HashMap;

import com.google.inject.Inject;

public class PurchasesStateMachineConfiguration implements IStateMachineConfiguration {

    public static final String TAG = PurchasesStateMachineConfiguration.class.getSimpleName();

    private final HashMap<State, StateConfiguration> config = new HashMap<>();

    @Inject
    public PurchasesStateMachineConfiguration(
            final TransitionFactory transitionFactory
    ) {
        // The chain runs from BOOKING_LIST to BOOKING_DETAIL to LINKED_BOOKING_DETAIL. The last
        // state has no entry, so it ends the chain.
        add(new StateConfiguration(State.BOOKING_LIST, State.BOOKING_DETAIL));
        add(new StateConfiguration(State.BOOKING_DETAIL, State.LINKED_BOOKING_DETAIL));
    }

    private void add(final StateConfiguration stateConfiguration) {
        config.put(stateConfiguration.state, stateConfiguration);
    }

    @Override
    public HashMap<State, StateConfiguration> getConfiguration() {
        return config;
    }

    @Override
    public State getDefaultInitialState() {
        return State.BOOKING_LIST;
    }
}
