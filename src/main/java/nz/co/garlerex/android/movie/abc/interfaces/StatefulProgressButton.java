package nz.co.garlerex.android.movie.abc.interfaces;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

/**
 * A button that gives way to a progress bar while its action runs.
 */
public interface StatefulProgressButton {
    Button getButton();

    ProgressBar getProgressBar();

    /**
     * The button goes blank and can't be pressed; the progress bar shows over it.
     */
    default void showProgress() {
        getButton().setEnabled(false);
        getButton().setText(null);
        getProgressBar().setVisibility(View.VISIBLE);
    }

    /**
     * The progress bar goes; the button is back, pressable, with the given text.
     */
    default void hideProgress(int textId) {
        getProgressBar().setVisibility(View.GONE);
        getButton().setText(textId);
        getButton().setEnabled(true);
    }
}
