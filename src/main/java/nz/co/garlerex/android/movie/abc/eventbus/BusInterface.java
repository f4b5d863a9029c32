package nz.co.garlerex.android.movie.abc.eventbus;

/** The app's event bus: objects register for {@code @Subscribe}/{@code @Produce} methods, events are posted to them. */
public interface BusInterface {

    void register(Object object);

    void unregister(Object object);

    void post(Object event);
}
