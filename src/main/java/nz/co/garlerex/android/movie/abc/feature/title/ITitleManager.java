package nz.co.garlerex.android.movie.abc.feature.title;

import android.support.annotation.StringRes;

/**
 * Sets the title of the screen in front.
 */
public interface ITitleManager {
    void displayTitle(String title);

    void displayTitle(@StringRes int titleId);
}
