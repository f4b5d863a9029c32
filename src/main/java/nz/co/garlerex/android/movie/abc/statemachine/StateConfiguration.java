/*
 * Describes how one state is left: either by a fixed next state for a linear move, or by a table
 * of transitions keyed by target state and action. Each public constructor sets one of these and
 * leaves the other null, and next branches on that.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import nz.co.garlerex.android.movie.abc.statemachine.transitions.Transition;

import com.google.common.collect.Table;

public class StateConfiguration {
    public final State state;

    public final State nextState;

    public final Table<State, Action, Transition> transitions;

    public StateConfiguration(State state, State nextState) {
        this(state, nextState, null);
    }

    public StateConfiguration(State state, Table<State, Action, Transition> transitions) {
        this(state, null, transitions);
    }

    private StateConfiguration(State state, State nextState, Table<State, Action, Transition> transitions) {
        this.state = state;
        this.nextState = nextState;
        this.transitions = transitions;
    }
}
