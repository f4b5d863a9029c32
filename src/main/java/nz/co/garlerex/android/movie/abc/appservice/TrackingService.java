package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource;

/**
 * What became of pushes and in-app destinations (received, shown, failed), and the purchase count
 * and flags that decide when to ask for feedback.
 */
public interface TrackingService {
    void trackReceived(TrackingSource source, String action, String actionArg);

    void trackSuccess(TrackingSource source, String action, String actionArg);

    void trackError(TrackingSource source, String action, String actionArg);

    void trackMessageFailed(String messageId, TrackingSource source);

    void retryFailedItems();

    void trackPurchaseSucceeded();

    int getPurchaseSuccesses();

    boolean shouldShowReminder();

    void setShouldShowReminder(boolean shouldShowReminder);

    boolean shouldAskForFeedback();

    void setShouldAskForFeedback(boolean shouldAskForFeedback);
}
