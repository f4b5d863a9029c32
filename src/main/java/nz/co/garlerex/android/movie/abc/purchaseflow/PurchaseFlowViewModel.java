package nz.co.garlerex.android.movie.abc.purchaseflow;

import android.os.Bundle;

import java.util.LinkedList;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.statemachine.Action;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateChangeListener;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;

/**
 * Drives the state machine for the purchase flow activity and shows the screen of every state it
 * reaches. Going back past the first screen (state NONE) closes it. While an order flow runs, its path is kept in
 * the order state, so the basket entry can resume it.
 */
public class PurchaseFlowViewModel implements IPurchaseFlowViewModel, StateChangeListener {

    private static final String KEY_INITIAL_FLOW_TYPE = "PurchaseFlowViewModel.initialFlowType";

    private final IStateMachine stateMachine;

    private final IViewNavigation viewNavigation;

    private final OrderState orderState;

    private StateMachineFlowType initialFlowType;

    private boolean backEnabled = true;

    public PurchaseFlowViewModel(IStateMachine stateMachine, IViewNavigation viewNavigation, OrderState orderState) {
        this.stateMachine = stateMachine;
        this.viewNavigation = viewNavigation;
        this.orderState = orderState;
    }

    @Override
    public State getCurrentState() {
        return stateMachine.getCurrentState();
    }

    @Override
    public StateMachineFlowType getInitialFlowType() {
        return initialFlowType;
    }

    @Override
    public void setInitialStateAction(StateMachineFlowType stateMachineFlowType) {
        initialFlowType = stateMachineFlowType;
    }

    @Override
    public void processFlowType(StateMachineFlowType stateMachineFlowType) {
        orderState.setCurrentFlowType(stateMachineFlowType);
        stateMachine.start(stateMachineFlowType);
    }

    @Override
    public void processFlowTypeWithState(StateMachineFlowType stateMachineFlowType, State initialState, State backState) {
        orderState.setCurrentFlowType(stateMachineFlowType);
        stateMachine.start(stateMachineFlowType, initialState, backState);
    }

    @Override
    public void reset(LinkedList<State> path) {
        stateMachine.reset(path);
    }

    @Override
    public SavedPurchaseFlowState getSavedPurchaseFlowState() {
        return new SavedPurchaseFlowState(initialFlowType, stateMachine.getPathClone());
    }

    @Override
    public void saveInstanceState(Bundle outState) {
        outState.putSerializable(KEY_INITIAL_FLOW_TYPE, initialFlowType);
    }

    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {
        initialFlowType = (StateMachineFlowType) savedInstanceState.getSerializable(KEY_INITIAL_FLOW_TYPE);
    }

    @Override
    public void setStateMachineListener() {
        stateMachine.addListener(this);
    }

    @Override
    public void close() {
        stateMachine.removeListener(this);
    }

    @Override
    public boolean isBackEnabled() {
        return backEnabled;
    }

    @Override
    public void setBackEnabled(boolean isEnabled) {
        backEnabled = isEnabled;
    }

    @Override
    public boolean shouldShowBackArrowForToolbar() {
        State state = getCurrentState();
        return state != null && state != State.NONE && !PurchaseFlowFragmentFactory.isRootState(state);
    }

    @Override
    public IStateMachineActions getStateMachineActions() {
        return stateMachine;
    }

    @Override
    public void onNext(State fromState, Action action, State toState) {
        show(toState);
    }

    @Override
    public void onBack(State fromState, State toState) {
        // Going back undoes the choice made on the page gone back to: the film list's film, and
        // the cinema of a session picked from a film's sessions (cinemas first, the cinema list's).
        if (toState == State.FILM_LIST) {
            orderState.getFilmId().commit(null);
        } else if (toState == State.CINEMA_SESSION_SELECTION && initialFlowType != StateMachineFlowType.CinemasFirst) {
            orderState.getCinemaId().commit(null);
        }
        show(toState);
    }

    @Override
    public void onReset(State toState) {
        // start() resets the path to NONE before it reaches the flow's first state.
        if (toState != State.NONE) {
            show(toState);
        }
    }

    @Override
    public void onStart(StateMachineFlowType flow, State atState) {
        show(atState);
    }

    @Override
    public void onHistoryReplaced(State... history) {
    }

    private void show(State state) {
        if (state == null || state == State.NONE) {
            viewNavigation.close();
            return;
        }
        // A flow's first page (a root) holds no order yet, so it keeps the order's path for the basket.
        if (initialFlowType != null && initialFlowType != StateMachineFlowType.Purchases
                && !PurchaseFlowFragmentFactory.isRootState(state)) {
            orderState.setSavedPurchaseFlowState(getSavedPurchaseFlowState());
        }
        viewNavigation.showFragmentForState(state);
    }
}
