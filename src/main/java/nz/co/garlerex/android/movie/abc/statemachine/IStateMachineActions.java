package nz.co.garlerex.android.movie.abc.statemachine;

import org.jdeferred.Promise;

public interface IStateMachineActions {
    /**
     * @param nextAction The action to move the state machine forward to the next state
     */
    Promise<State, String, Progress> next(Action nextAction);

    /**
     * @return Returns the state it navigated back to
     */
    State back();

    State start(StateMachineFlowType stateMachineFlowType);

    State start(StateMachineFlowType stateMachineFlowType, State nextState);

    /**
     * When previousFlowFromState is not null, it sits on the path just below nextState, so back()
     * returns to it.
     */
    State start(StateMachineFlowType nextStateMachineFlowType, State nextState, State previousFlowFromState);
}
