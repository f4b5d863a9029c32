package nz.co.garlerex.android.movie.abc.dataprovider.settings;

/** The way the user last chose to start buying tickets: by film or by cinema. */
public enum TicketingFlow {
    MOVIES, CINEMAS
}
