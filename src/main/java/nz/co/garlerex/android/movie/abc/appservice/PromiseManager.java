package nz.co.garlerex.android.movie.abc.appservice;

import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

import org.jdeferred.Promise;

/**
 * Shares a request in flight: while a promise added under a name is pending, callers asking for
 * that name get the same promise. It is dropped once it settles.
 */
@Singleton
public class PromiseManager {

    private final Map<String, Promise<?, ?, ?>> promises = new HashMap<>();

    public synchronized boolean contains(final String name) {
        return promises.containsKey(name);
    }

    @SuppressWarnings("unchecked")
    public synchronized <D, F, P> Promise<D, F, P> get(final String name) {
        return (Promise<D, F, P>) promises.get(name);
    }

    public void add(final String name, final Promise<?, ?, ?> promise) {
        synchronized (this) {
            promises.put(name, promise);
        }
        promise.always((state, resolved, rejected) -> remove(name, promise));
    }

    private synchronized void remove(final String name, final Promise<?, ?, ?> promise) {
        if (promises.get(name) == promise) {
            promises.remove(name);
        }
    }
}
