package nz.co.garlerex.android.movie.abc.ui.fragments.wizard;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.inject.Inject;

import java.io.Serializable;

import org.jdeferred.Promise;

import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.statemachine.Action;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.statemachine.State;

/**
 * A page of the purchase wizard. Its injected fields are filled when it is created; it builds its
 * components, shows its title when resumed, and moving on commits the page's choices before the
 * state machine continues. A page recreated from saved state finds {@link #getSavedState()} set.
 */
public abstract class VistaWizardFragment extends Fragment {

    private static final String SAVED_STATE_KEY = "VistaWizardFragment.savedState";

    /** What a recreated page knows of itself: it was already under way. */
    public static class SavedState implements Serializable {
        public final boolean inProgress;

        public SavedState(boolean inProgress) {
            this.inProgress = inProgress;
        }
    }

    @Inject
    private IStateMachineActions stateMachineActions;

    private SavedState savedState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injection.getInjector().injectMembers(this);
        if (savedInstanceState != null) {
            savedState = (SavedState) savedInstanceState.getSerializable(SAVED_STATE_KEY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        displayTitle();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(SAVED_STATE_KEY, new SavedState(true));
    }

    /** The saved state the page was recreated from, or null on a fresh start. */
    protected SavedState getSavedState() {
        return savedState;
    }

    /** Builds the page's child components (fresh, or found again after recreation). */
    protected abstract void createComponents(Bundle savedInstanceState);

    /** Writes the page's choices into the order. */
    public void commitChanges() {
    }

    /** Shows the page's title; pages with a title of their own override it. */
    public void displayTitle() {
    }

    /** Commits the page and moves the flow on to the next state. */
    public Promise<State, String, Progress> nextAction() {
        commitChanges();
        return stateMachineActions.next(Action.CONTINUE);
    }
}
