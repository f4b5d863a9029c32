package nz.co.garlerex.android.movie.abc.cache;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.utils.Foreground;

/**
 * Holds back bus events of the registered types that are posted while the app is in the
 * background, and posts them again once an activity resumes, so that results such as a payment's
 * are not lost.
 */
@Singleton
public class EventCache {

    private final Set<Class<?>> registered = new HashSet<>();
    private final List<Object> cached = new ArrayList<>();
    private final Foreground foreground;
    private final Provider<BusInterface> bus;
    private boolean releasing;

    @Inject
    public EventCache(Foreground foreground, Provider<BusInterface> bus) {
        this.foreground = foreground;
        this.bus = bus;
    }

    public synchronized void registerEvent(Class<?> eventClass) {
        registered.add(eventClass);
    }

    /** Keeps the event for later when it is of a registered type and the app is in the background. */
    public synchronized boolean cacheIfInBackground(Object event) {
        if (!releasing && foreground.isBackground() && registered.contains(event.getClass())) {
            cached.add(event);
            return true;
        }
        return false;
    }

    /** Posts the held events; called on the main thread when an activity resumes. */
    public void postCachedEvents() {
        List<Object> events;
        synchronized (this) {
            events = new ArrayList<>(cached);
            cached.clear();
        }
        releasing = true;
        try {
            for (Object event : events) {
                bus.get().post(event);
            }
        } finally {
            releasing = false;
        }
    }
}
