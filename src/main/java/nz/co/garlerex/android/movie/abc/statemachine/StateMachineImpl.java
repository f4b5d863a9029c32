/*
 * Tracks navigation through one flow at a time. start picks the flow's configuration map and seeds
 * the path; next looks up the current state's entry and advances either directly or through
 * asynchronous transition checks; back pops the path. The path list is the history stack, and
 * currentState mirrors its last element except after restoreState. Every change goes through
 * pushState or popState and then notifies the registered listeners. start or restoreState must run
 * before next, since config is null until then, and saveState and restoreState move flow type,
 * path and current state to and from the injected storage.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import nz.co.garlerex.android.movie.abc.statemachine.transitions.Transition;

import org.jdeferred.Deferred;
import org.jdeferred.DeferredManager;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.jdeferred.multiple.OneReject;

import com.google.inject.Inject;

/**
 * The State Machine.
 * <p/>
 * <ul>
 * <li>Holds the configuration for the flow that the user is on.</li>
 * <li>Has reference to the current state and the path which is maintained through all the states.</li>
 * <li>Facilitates state transition via Actions.</li>
 * <li>Notifies the listeners when a transition takes place.</li>
 * </ul>
 */
public class StateMachineImpl implements IStateMachine {
    /**
     * Holds the state-to-configuration map of the active flow. start and restoreState replace it,
     * and it stays null until one of them runs.
     */
    private Map<State, StateConfiguration> config;

    private State currentState;

    private StateMachineFlowType stateMachineFlowType;

    private final IStateMachineConfigurationFactory stateMachineConfigurationFactory;

    /**
     * History of visited states, oldest first. It is final, so the list returned by getPath stays
     * the same object; reset clears and refills it in place.
     */
    private final LinkedList<State> path;

    private DeferredManager deferredManager;

    private final List<StateChangeListener> listeners;

    private StateMachineStorage stateMachineStorage;

    @Inject
    public StateMachineImpl(
            final IStateMachineConfigurationFactory stateMachineConfigurationFactory,
            final DeferredManager deferredManager,
            final StateMachineStorage stateMachineStorage) {
        this.stateMachineConfigurationFactory = stateMachineConfigurationFactory;
        this.deferredManager = deferredManager;
        this.stateMachineStorage = stateMachineStorage;

        this.path = new LinkedList<>();
        // Listeners may remove themselves while being notified; each loop runs over a snapshot.
        this.listeners = new CopyOnWriteArrayList<>();

        // Seeds the path with NONE, so a new machine reports NONE and back returns NONE without
        // popping.
        pushState(State.NONE);

    }

    private void actionTo(final Action action, final State nextState) {
        // Captured before pushState so listeners receive the state being left. Pushing first means
        // listeners already see getCurrentState equal to nextState.
        final State prevState = this.currentState;
        pushState(nextState);

        if (this.listeners != null) {
            for (final StateChangeListener l : this.listeners) {
                l.onNext(prevState, action, nextState);
            }
        }
    }

    /**
     * Checks every target state this action can reach; the row key of the column map is the target
     * state. The first check that allows the move advances the machine and resolves the caller's
     * deferred.
     */
    private Promise<State, String, Progress> transition(
            final Map<State, Transition> matrix,
            final Action action,
            final Deferred<State, String, Progress> originalDeferred) {

        final List<Promise> summaryList = new ArrayList<>();
        for (final State nextState : matrix.keySet()) {
            final Transition transition = matrix.get(nextState);
            if (transition != null) {
                summaryList.add(transition.isAllowed().then(allowed -> {
                    if (allowed) {
                        // An already resolved deferred means an earlier check also allowed a move.
                        // Configured conditions are expected to be mutually exclusive, so this
                        // case raises IllegalStateException.
                        if (!originalDeferred.isPending()) {
                            throw new IllegalStateException("More than one transitions is allowed from " + this.currentState.name());
                        }

                        actionTo(action, nextState);
                        originalDeferred.resolve(nextState);
                    }
                }));
            }
        }

        // Rejects the caller's promise with the reason from the first failed check, cast to
        // String. If every check resolves false, nothing resolves or rejects the promise and it
        // stays pending.
        deferredManager.when(summaryList.toArray(new Promise[summaryList.size()])).fail(
                (OneReject j) -> originalDeferred.reject((String) j.getReject()));

        return originalDeferred.promise();
    }

    /**
     * @param action The action to move the state machine forward to the next state
     */
    @Override
    public Promise<State, String, Progress> next(final Action action) {
        // Needs an entry for the current state; in NONE, or in a state missing from the flow's
        // map, config.get returns null.
        final StateConfiguration stateConfiguration = config.get(this.currentState);
        Deferred<State, String, Progress> deferred = new DeferredObject<>();
        // Is Linear transition -- move to next state
        if (stateConfiguration.nextState != null) {
            final State nextState = stateConfiguration.nextState;
            // The linear case resolves synchronously, so the promise is already done when next
            // returns. Example: in the purchases flow at BOOKING_LIST, next with any action moves
            // to BOOKING_DETAIL.
            actionTo(action, nextState);
            deferred.resolve(nextState);
        } else {
            // conditional transition
            // there may be many, this requires conditions be mutually exclusive
            final Map<State, Transition> matrix = stateConfiguration.transitions.column(action);
            return transition(matrix, action, deferred);
        }
        return deferred.promise();
    }

    /**
     * @return Returns the state it navigated back to
     */
    @Override
    public State back() {
        // NONE is the floor of the path, so back there does nothing and calls no listeners.
        if (this.currentState == State.NONE) {
            return State.NONE;
        }
        // popState needs at least two entries, because removing the only one leaves nothing for
        // getLast. Listeners get the state that was left and the state returned to.
        final State prevState = popState();
        if (this.listeners != null) {
            for (final StateChangeListener l : this.listeners) {
                l.onBack(prevState, this.currentState);
            }
        }
        return this.currentState;
    }

    @Override
    public State start(StateMachineFlowType stateMachineFlowType) {
        State initialNextStateForFlow = this.stateMachineConfigurationFactory.getDefaultInitialStateForFlow(stateMachineFlowType);
        // CinemaSelection uses the film configuration but starts at CINEMA_SESSION_SELECTION
        // instead of that configuration's default, which is still looked up first.
        return start(stateMachineFlowType, stateMachineFlowType == StateMachineFlowType.CinemaSelection ? State.CINEMA_SESSION_SELECTION : initialNextStateForFlow);
    }

    @Override
    public State start(final StateMachineFlowType nextStateMachineFlowType, final State nextState) {
        return start(nextStateMachineFlowType, nextState, null);
    }

    @Override
    public State start(final StateMachineFlowType nextStateMachineFlowType, final State nextState, final State previousFlowFromState) {
        this.stateMachineFlowType = nextStateMachineFlowType;
        this.config = this.stateMachineConfigurationFactory.getConfigurationForFlow(nextStateMachineFlowType).getConfiguration();
        // reset clears the path to NONE alone and fires onReset(NONE) before onStart. Example:
        // start(Purchases, BOOKING_LIST, null) leaves the path as NONE, BOOKING_LIST. Passing
        // FILM_LIST as previousFlowFromState makes it NONE, FILM_LIST, BOOKING_LIST, so back
        // returns to FILM_LIST.
        reset();
        if (previousFlowFromState != null){
            pushState(previousFlowFromState);
        }

        pushState(nextState);

        if (this.listeners != null) {
            for (final StateChangeListener l : this.listeners) {
                l.onStart(nextStateMachineFlowType, nextState);
            }
        }
        return nextState;
    }

    @Override
    public State getCurrentState() {
        return this.currentState;
    }

    @Override
    public void reset(State nextState) {
        // Discards the whole history. Unlike start, nothing is placed beneath nextState, so the
        // path becomes exactly nextState alone.
        this.path.clear();
        pushState(nextState);
        if (this.listeners != null) {
            for (final StateChangeListener l : this.listeners) {
                l.onReset(nextState);
            }
        }
    }

    @Override
    public void reset(LinkedList<State> path) {
        // An empty path is rejected. A single entry goes through reset(State), so the same onReset
        // fires. Longer paths are copied element by element, so later changes to the caller's list
        // do not reach this one.
        if (!path.isEmpty()) {
            if (path.size() == 1) {
                reset(path.get(0));
            } else {
                this.path.clear();
                this.path.addAll(path);
                // The current state is the last element. For example, NONE, BOOKING_LIST,
                // BOOKING_DETAIL resumes at BOOKING_DETAIL.
                this.currentState = path.get(path.size() - 1);
                if (this.listeners != null) {
                    for (final StateChangeListener l : this.listeners) {
                        l.onReset(this.currentState);
                    }
                }
            }
        } else {
            throw new IllegalStateException("Trying to populate path with empty List<State>");
        }
    }

    @Override
    public void reset() {
        reset(State.NONE);
    }

    @Override
    public void addListener(final StateChangeListener l) {
        // A listener equal to one already registered is skipped, so each listener is notified once
        // per event.
        if (!this.listeners.contains(l)) {
            this.listeners.add(l);
        }
    }

    @Override
    public void removeListener(final StateChangeListener l) {
        this.listeners.remove(l);
    }

    /**
     * Returns the live internal list, not a copy.
     */
    public LinkedList<State> getPath() {
        return this.path;
    }

    @Override
    public LinkedList<State> getPathClone(){
        // LinkedList.clone is a shallow copy, which is enough because State values are enum
        // constants.
        Object clone = this.path.clone();
        return (LinkedList<State>)clone;
    }

    private void pushState(State nextState) {
        this.currentState = nextState;
        this.path.add(this.currentState);
    }

    private State popState() {
        final State prevState = this.path.removeLast();
        this.currentState = this.path.getLast();
        return prevState;
    }

    @Override
    public void restoreState() {
        final StateMachineFlowType savedStateMachineFlowType = stateMachineStorage.getStateMachineFlowType();
        final LinkedList<State> savedPath = stateMachineStorage.getSavedPath();
        final State savedCurrentState = stateMachineStorage.getCurrentState();
        // Restores only when storage holds a flow type, a non-empty path and a current state.
        // Otherwise the machine is left unchanged.
        if (savedStateMachineFlowType != null && !savedPath.isEmpty() && savedCurrentState != null) {
            this.stateMachineFlowType = savedStateMachineFlowType;
            this.config = this.stateMachineConfigurationFactory.getConfigurationForFlow(savedStateMachineFlowType).getConfiguration();
            reset(savedPath);
            // Overrides the path tail that reset set, so the saved current state wins even where
            // it differs from the last saved path entry. Listeners were already told the tail.
            this.currentState = savedCurrentState;
        }
    }

    @Override
    public void saveState() {
        // Passes the live path list itself, not a clone.
        stateMachineStorage.savePath(getPath());
        stateMachineStorage.saveStateMachineFlowType(stateMachineFlowType);
        stateMachineStorage.saveCurrentState(currentState);
    }
}
