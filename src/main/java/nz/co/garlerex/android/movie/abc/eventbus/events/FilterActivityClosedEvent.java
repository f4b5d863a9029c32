package nz.co.garlerex.android.movie.abc.eventbus.events;

/** The film filter screen was closed. */
public class FilterActivityClosedEvent {
}
