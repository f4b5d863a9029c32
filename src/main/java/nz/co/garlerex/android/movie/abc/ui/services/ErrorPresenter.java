package nz.co.garlerex.android.movie.abc.ui.services;

import android.content.Context;
import android.widget.Toast;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;

/**
 * Shows errors as a long toast over the current activity, or over the application when no
 * activity is in front.
 */
public class ErrorPresenter implements IErrorPresenter {

    private final IContextProvider contextProvider;

    @Inject
    public ErrorPresenter(IContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public void showError(String message) {
        Toast.makeText(context(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showError(int messageId) {
        showError(context().getString(messageId));
    }

    private Context context() {
        Context activity = contextProvider.getActivityContext();
        return activity != null ? activity : contextProvider.getApplicationContext();
    }
}
