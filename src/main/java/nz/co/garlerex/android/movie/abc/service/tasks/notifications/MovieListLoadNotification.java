package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

/**
 * Posted when a load of the film list has ended, telling whether it succeeded.
 */
public class MovieListLoadNotification {

    public final boolean success;

    public MovieListLoadNotification(boolean success) {
        this.success = success;
    }
}
