package nz.co.garlerex.android.movie.abc.feature.pushnotification;

/**
 * What a push notification asks the app to open (PushConst.getActionType).
 */
public enum ActionType {
    Home,
    Launch,
    MovieList,
    Movie,
    Recognition,
    Url,
    Booking
}
