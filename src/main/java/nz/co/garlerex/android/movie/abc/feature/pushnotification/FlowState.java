package nz.co.garlerex.android.movie.abc.feature.pushnotification;

/**
 * What a tracked destination controller is waiting for before it can show its destination.
 */
public enum FlowState {
    IDLE,
    UPDATING_RECOGNITIONS,
    UPDATING_MOVIES_FOR_SPECIFIC_MOVIES,
    UPDATING_MOVIES_FOR_MOVIE_LIST,
    UPDATING_MESSAGES
}
