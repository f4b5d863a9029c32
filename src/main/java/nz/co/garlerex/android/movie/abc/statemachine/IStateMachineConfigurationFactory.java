/*
 * Chooses the state table and the starting state for a given kind of purchase flow.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

public interface IStateMachineConfigurationFactory {
    IStateMachineConfiguration getConfigurationForFlow(StateMachineFlowType stateMachineFlowType);

    State getDefaultInitialStateForFlow(StateMachineFlowType stateMachineFlowType);
}
