package nz.co.garlerex.android.movie.abc.eventbus.events;

/** The film filter's data (site groups, cinemas, attributes) is ready. */
public class FilterReadyEvent {
}
