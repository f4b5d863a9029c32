package nz.co.garlerex.android.movie.abc.ui.services;

import android.support.annotation.StringRes;

/**
 * Shows an error message to the user over the current screen.
 */
public interface IErrorPresenter {
    void showError(String message);

    void showError(@StringRes int messageId);
}
