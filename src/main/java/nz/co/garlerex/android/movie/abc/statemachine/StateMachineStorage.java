package nz.co.garlerex.android.movie.abc.statemachine;

import java.util.LinkedList;

/**
 * Keeps the machine's flow type, current state and path across process restarts.
 */
public interface StateMachineStorage {
    StateMachineFlowType getStateMachineFlowType();

    void saveStateMachineFlowType(StateMachineFlowType stateMachineFlowType);

    State getCurrentState();

    void saveCurrentState(State state);

    LinkedList<State> getSavedPath();

    void savePath(LinkedList<State> path);
}
