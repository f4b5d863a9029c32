package nz.co.garlerex.android.movie.abc.eventbus.events;

/** New settings were loaded. */
public class SettingsUpdatedEvent {
}
