package nz.co.garlerex.android.movie.abc.feature.pushnotification;

/**
 * Opens the screen a push notification or loyalty message points to, and tracks whether it could
 * be shown.
 */
public interface TrackedDestinationController {

    void showMovieDetails(String hoCode, TrackingSource trackingSource);

    void showRecognitionDetails(String recognitionId, TrackingSource trackingSource);

    void showUrlContent(String url, TrackingSource trackingSource);

    void showMovieList(TrackingSource trackingSource);

    void showBookingDetails(String bookingId, TrackingSource trackingSource);

    void showLoyaltyMessageDetails(String messageId, TrackingSource trackingSource);

    void showLoyaltyMessageDetails(String messageId, TrackingSource trackingSource, boolean error);
}
