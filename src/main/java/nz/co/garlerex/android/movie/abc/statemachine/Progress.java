package nz.co.garlerex.android.movie.abc.statemachine;

/**
 * Progress type of the state machine's promises; no progress is reported.
 */
public class Progress {
}
