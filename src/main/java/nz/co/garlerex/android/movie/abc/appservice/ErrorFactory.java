/*
 * Maps a ServiceError.Type to the message the user sees and wraps both in a ServiceError. Only
 * NetworkError has its own text; every other type gets the unknown-error text.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;

/**
 * Builds errors with the message the user sees for each kind of failure.
 */
public class ErrorFactory implements IErrorFactory {

    private final StringResources stringResources;

    @Inject
    public ErrorFactory(final StringResources stringResources) {
        this.stringResources = stringResources;
    }

    @Override
    public ServiceError create(final ServiceError.Type type) {
        // The message is looked up once, when the error is built, and travels with it.
        return new ServiceError(type, createMessage(type));
    }

    @Override
    public String createMessage(final ServiceError.Type type) {
        switch (type) {
            case NetworkError:
                return stringResources.getString(R.string.error_no_network);
            // Any type without its own case, including types added later, falls here.
            default:
                return stringResources.getString(R.string.error_unknown);
        }
    }
}
