package nz.co.garlerex.android.movie.abc.interfaces;

import android.widget.Button;
import android.widget.ProgressBar;

/**
 * A button that gives way to a progress bar while its action runs.
 */
public interface StatefulProgressButton {
    Button getButton();

    ProgressBar getProgressBar();
}
