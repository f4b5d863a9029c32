/*
 * Builds any ClientRequest subclass by reflection, passing the client class and client id from the
 * connectivity settings to its constructor, and returns null after logging if construction fails.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import nz.co.garlerex.android.framework.service.requests.ClientRequest;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;

import timber.log.Timber;

public class RequestFactory {

    public static <T extends ClientRequest> T create(Class<T> clientRequestClass,
                                                     ConnectivitySettings settings) {
        T clientRequest = null;
        try {
            // The class must have a public constructor taking exactly (String, String); lookup,
            // access or constructor exceptions are all caught below, leaving clientRequest null.
            clientRequest = clientRequestClass.getConstructor(new Class[]{String.class, String.class})
                    .newInstance(settings.getClientClass(), settings.getClientId());
        } catch (Exception e) {
            Timber.e(e, "");
        }

        return clientRequest;
    }
}
