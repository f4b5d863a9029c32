package nz.co.garlerex.android.movie.abc.feature.pushnotification;

/** Brings the shown notifications in line with the pending ones. */
public interface NotificationUpdater {

    void update();
}
