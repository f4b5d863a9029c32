package nz.co.garlerex.android.movie.abc.statemachine;

import java.util.HashMap;

/**
 * The states of one flow, each with its outgoing rule, and the state the flow starts at.
 */
public interface IStateMachineConfiguration {
    HashMap<State, StateConfiguration> getConfiguration();

    State getDefaultInitialState();
}
