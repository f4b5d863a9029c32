package nz.co.garlerex.android.movie.abc.statemachine;

import com.google.inject.Inject;

import java.util.HashMap;

/**
 * Films first (also CinemaSelection, which enters at CINEMA_SESSION_SELECTION): the film, its
 * sessions at the cinemas, then the ticketing steps.
 */
public class FilmStateMachineConfiguration implements IStateMachineConfiguration {

    private final HashMap<State, StateConfiguration> config = new HashMap<>();

    @Inject
    public FilmStateMachineConfiguration(final TransitionFactory transitionFactory) {
        FlowSteps.put(config, new StateConfiguration(State.FILM_LIST, State.CINEMA_SESSION_SELECTION));
        FlowSteps.put(config, new StateConfiguration(State.CINEMA_SESSION_SELECTION, State.TICKET_LIST));
        FlowSteps.addTicketing(config, transitionFactory);
    }

    @Override
    public HashMap<State, StateConfiguration> getConfiguration() {
        return config;
    }

    @Override
    public State getDefaultInitialState() {
        return State.FILM_LIST;
    }
}
