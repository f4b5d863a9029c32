/*
 * Callbacks for a flow's moves: forward on an action, back, reset, start, and replaced history.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

public interface StateChangeListener {
    void onNext(State fromState, Action action, State toState);

    void onBack(State fromState, State toState);

    void onReset(State toState);

    void onStart(StateMachineFlowType flow, State atState);

    void onHistoryReplaced(State... history);
}
