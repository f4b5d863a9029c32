package nz.co.garlerex.android.movie.abc.statemachine;

/**
 * What the user did on the current state; the column key of a state's transitions table.
 */
public enum Action {
    CONTINUE
}
