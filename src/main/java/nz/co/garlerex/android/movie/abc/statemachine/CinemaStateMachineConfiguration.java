/*
 * Builds, once at injection, the state table for the flow that starts at the cinema list, mapping
 * each state to the states CONTINUE may lead to. The branch after the cinema list depends on
 * whether the order already has a film. The shared ticketing and checkout steps are added after
 * it.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import com.google.inject.Inject;

import java.util.HashMap;

import nz.co.garlerex.android.movie.abc.statemachine.transitions.Transition;

import static nz.co.garlerex.android.movie.abc.statemachine.FlowSteps.not;

/**
 * Cinemas first: the cinema, then the sessions of the film already chosen at the cinemas, or else
 * the cinema's films and their sessions, then the ticketing steps.
 */
public class CinemaStateMachineConfiguration implements IStateMachineConfiguration {

    private final HashMap<State, StateConfiguration> config = new HashMap<>();

    @Inject
    public CinemaStateMachineConfiguration(final TransitionFactory transitionFactory) {
        // One transition serves both branches and not() inverts its answer, so the two targets can
        // never both resolve true.
        final Transition hasFilmSelected = transitionFactory.create(Decision.HAS_FILM_SELECTED);

        FlowSteps.put(config, new StateConfiguration(State.CINEMA_LIST, FlowSteps.onContinue(
                State.CINEMA_SESSION_SELECTION, hasFilmSelected,
                State.FILM_SESSION_SELECTION, not(hasFilmSelected))));
        FlowSteps.put(config, new StateConfiguration(State.CINEMA_SESSION_SELECTION, State.TICKET_LIST));
        FlowSteps.put(config, new StateConfiguration(State.FILM_SESSION_SELECTION, State.TICKET_LIST));
        // Both session screens lead to TICKET_LIST, which these shared steps begin at.
        FlowSteps.addTicketing(config, transitionFactory);
    }

    @Override
    public HashMap<State, StateConfiguration> getConfiguration() {
        // The live map is returned rather than a copy, so callers share this one table.
        return config;
    }

    @Override
    public State getDefaultInitialState() {
        return State.CINEMA_LIST;
    }
}
