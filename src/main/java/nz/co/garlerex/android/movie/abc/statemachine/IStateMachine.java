/*
 * Adds to the navigation actions path resets, change listeners, reads of the current state and a
 * path copy, and saving and restoring machine state.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import java.util.LinkedList;

public interface IStateMachine extends IStateMachineActions {
    void reset();

    void reset(State nextState);

    void reset(LinkedList<State> path);

    void addListener(StateChangeListener listener);

    void removeListener(StateChangeListener listener);

    State getCurrentState();

    LinkedList<State> getPathClone();

    void restoreState();

    void saveState();
}
