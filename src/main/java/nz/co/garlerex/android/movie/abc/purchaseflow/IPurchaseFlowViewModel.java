/*
 * Defines what the activity asks of its model: starting a flow by type (optionally at a given
 * state with a back state), resetting to a saved path, saving and restoring across recreation,
 * attaching to and detaching from the state machine, and the back-navigation rules. Through
 * ISavedPurchaseFlowStateProvider it also gives the snapshot used to resume the flow.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow;

import android.os.Bundle;

import java.util.LinkedList;

import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;

/**
 * The purchase flow activity's model: the flow it was started for and the state machine it
 * drives.
 */
public interface IPurchaseFlowViewModel extends ISavedPurchaseFlowStateProvider {

    State getCurrentState();

    StateMachineFlowType getInitialFlowType();

    void setInitialStateAction(StateMachineFlowType stateMachineFlowType);

    void processFlowType(StateMachineFlowType stateMachineFlowType);

    void processFlowTypeWithState(StateMachineFlowType stateMachineFlowType, State initialState, State backState);

    void reset(LinkedList<State> path);

    void saveInstanceState(Bundle outState);

    void restoreInstanceState(Bundle savedInstanceState);

    void setStateMachineListener();

    void close();

    boolean isBackEnabled();

    void setBackEnabled(boolean isEnabled);

    boolean shouldShowBackArrowForToolbar();

    IStateMachineActions getStateMachineActions();
}
