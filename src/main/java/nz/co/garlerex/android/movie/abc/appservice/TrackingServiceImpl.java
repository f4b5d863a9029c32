/*
 * The four track methods only write log lines under the tag Tracking. trackMessageFailed ignores
 * its source, and the others log the source's messageId. The purchase count and both flags are
 * read from the private TrackingService preferences file on every call, so the instance caches
 * nothing. retryFailedItems does nothing.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource;

import timber.log.Timber;

/**
 * Records push and destination outcomes in the app's log, and keeps the purchase count and the
 * feedback flags in SharedPreferences. The flags start set.
 */
@Singleton
public class TrackingServiceImpl implements TrackingService {

    /**
     * File name and keys of stored values; renaming them would leave values already saved on a
     * device unread.
     */
    static final String PREFERENCES = "TrackingService";
    static final String PURCHASE_SUCCESSES = "purchaseSuccesses";
    static final String SHOW_REMINDER = "shouldShowReminder";
    static final String ASK_FOR_FEEDBACK = "shouldAskForFeedback";
    private static final String TAG = "Tracking";

    private final SharedPreferences preferences;

    @Inject
    public TrackingServiceImpl(final Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public void trackReceived(final TrackingSource source, final String action, final String actionArg) {
        Timber.tag(TAG).i("Received %s %s (message %s)", action, actionArg, source.messageId);
    }

    @Override
    public void trackSuccess(final TrackingSource source, final String action, final String actionArg) {
        Timber.tag(TAG).i("Shown %s %s (message %s)", action, actionArg, source.messageId);
    }

    @Override
    public void trackError(final TrackingSource source, final String action, final String actionArg) {
        Timber.tag(TAG).w("Not shown %s %s (message %s)", action, actionArg, source.messageId);
    }

    @Override
    public void trackMessageFailed(final String messageId, final TrackingSource source) {
        Timber.tag(TAG).w("Message %s not shown", messageId);
    }

    /**
     * Outcomes are recorded locally as they happen, so none waits to be sent again.
     */
    @Override
    public void retryFailedItems() {
    }

    @Override
    public void trackPurchaseSucceeded() {
        // Reads and writes back one more: a count of 2 becomes 3. apply writes to disk later, but
        // the next read already sees 3.
        preferences.edit().putInt(PURCHASE_SUCCESSES, getPurchaseSuccesses() + 1).apply();
    }

    @Override
    public int getPurchaseSuccesses() {
        // 0 before any purchase has been recorded.
        return preferences.getInt(PURCHASE_SUCCESSES, 0);
    }

    @Override
    public boolean shouldShowReminder() {
        // True until set false, as is the feedback flag below.
        return preferences.getBoolean(SHOW_REMINDER, true);
    }

    @Override
    public void setShouldShowReminder(final boolean shouldShowReminder) {
        preferences.edit().putBoolean(SHOW_REMINDER, shouldShowReminder).apply();
    }

    @Override
    public boolean shouldAskForFeedback() {
        return preferences.getBoolean(ASK_FOR_FEEDBACK, true);
    }

    @Override
    public void setShouldAskForFeedback(final boolean shouldAskForFeedback) {
        preferences.edit().putBoolean(ASK_FOR_FEEDBACK, shouldAskForFeedback).apply();
    }
}
