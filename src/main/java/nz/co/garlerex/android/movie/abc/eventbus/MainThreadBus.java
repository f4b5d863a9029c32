package nz.co.garlerex.android.movie.abc.eventbus;

import android.os.Handler;
import android.os.Looper;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import nz.co.garlerex.android.movie.abc.cache.EventCache;

/**
 * The event bus on Otto. Events are delivered on the main thread, whichever thread posts them;
 * events the {@link EventCache} holds back while the app is in the background are delivered later.
 */
@Singleton
public class MainThreadBus implements BusInterface {

    private final Bus bus = new Bus(ThreadEnforcer.ANY);
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final EventCache eventCache;

    @Inject
    public MainThreadBus(EventCache eventCache) {
        this.eventCache = eventCache;
    }

    @Override
    public void register(Object object) {
        bus.register(object);
    }

    @Override
    public void unregister(Object object) {
        bus.unregister(object);
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    private void deliver(Object event) {
        if (!eventCache.cacheIfInBackground(event)) {
            bus.post(event);
        }
    }
}
