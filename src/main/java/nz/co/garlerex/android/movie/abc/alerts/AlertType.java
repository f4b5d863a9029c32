package nz.co.garlerex.android.movie.abc.alerts;

/**
 * The bucket an alert belongs to. Closing the alerts of a bucket closes all alerts of that type;
 * alerts in {@link #NO_BUCKET} are not tracked.
 */
public enum AlertType {
    NO_BUCKET
}
