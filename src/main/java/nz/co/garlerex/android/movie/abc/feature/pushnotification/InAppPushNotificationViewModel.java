/*
 * Backs the in-app snackbar for one pending push notification. set() stores the notification and
 * the subscriber that delivered it and derives the message and the button label. action() routes
 * the user to the destination named by the notification's action, and dismissed() asks the
 * subscriber for the next notification. Both action() and dismissed() remove the notification from
 * pending storage by its message id, so set() must have been called before either of them.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.IColorProviderViewModel;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;

import com.google.inject.Inject;
import com.google.inject.name.Named;

public class InAppPushNotificationViewModel implements ITopSnackbarViewModel {
    /**
     * Supplies the secondary accent colour, which this view model passes through unchanged.
     */
    private IColorProviderViewModel colorProviderViewModel;
    private StringResources stringResources;

    private TrackedDestinationController trackedDestinationController;
    private NavigationController navigationController;
    private PendingNotificationStorage pendingNotificationStorage;

    private String message;
    private String actionLabel;

    private PendingNotification pendingNotification;
    private InAppPushSubscriber inAppPushSubscriber;

    @Inject
    public InAppPushNotificationViewModel(StringResources stringResources,
                                          IColorProviderViewModel colorProviderViewModel,
                                          @Named("PushDestinationController") TrackedDestinationController trackedDestinationController,
                                          NavigationController navigationController,
                                          PendingNotificationStorage pendingNotificationStorage) {
        this.stringResources = stringResources;
        this.colorProviderViewModel = colorProviderViewModel;
        this.trackedDestinationController = trackedDestinationController;
        this.navigationController = navigationController;
        this.pendingNotificationStorage = pendingNotificationStorage;
    }

    @Override
    public void set(PendingNotification pendingNotification, InAppPushSubscriber inAppPushSubscriber) {
        this.pendingNotification = pendingNotification;
        // A null body becomes an empty message so the view never receives null. The notification
        // itself must not be null, because its fields are read directly.
        if (null != pendingNotification.body) {
            this.message = pendingNotification.body;
        }
        else {
            this.message = "";
        }

        this.actionLabel = findActionLabel(pendingNotification.action);
        this.inAppPushSubscriber = inAppPushSubscriber;
    }

    /**
     * Maps the action name to a button label using case-insensitive matching, so "MOVIE" and
     * "movie" give the same label. Unknown action names share the launch label, while a null or
     * empty action gives an empty label.
     */
    private String findActionLabel(String action) {
        if (null != action && !action.isEmpty()) {
            if (action.equalsIgnoreCase("movieList")) {
                return stringResources.getString(R.string.push_notification_button_text_movie_list);
            }
            else if (action.equalsIgnoreCase("movie")) {
                return stringResources.getString(R.string.push_notification_button_text_movie);
            }
            else if (action.equalsIgnoreCase("recognition")) {
                return stringResources.getString(R.string.push_notification_button_text_recognition);
            }
            else if (action.equalsIgnoreCase("url")) {
                return stringResources.getString(R.string.push_notification_button_text_url);
            }
            else if (action.equalsIgnoreCase("booking")) {
                return stringResources.getString(R.string.push_notification_button_text_booking);
            }
            else if (action.equalsIgnoreCase("launch")) {
                return stringResources.getString(R.string.push_notification_button_text_launch);
            }
            else {
                return stringResources.getString(R.string.push_notification_button_text_launch);
            }
        }

        return "";
    }

    @Override
    public int getSecondaryAccentColor() {
        return colorProviderViewModel.getSecondaryAccentColor();
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getActionLabel() {
        return actionLabel;
    }

    @Override
    public void action() {
        String action = pendingNotification.action;

        // The tracking source is built from the notification and message ids before the branching,
        // so each tracked destination records that the user came from a push.
        TrackingSource trackingSource = TrackingSource.push(pendingNotification.notificationId, pendingNotification.messageId);

        // The action names and the case-insensitive matching mirror findActionLabel, so each
        // button leads to the destination its label names. Launch and unrecognised actions open
        // the loyalty messages screen without the tracking source.
        if (null != action && !action.isEmpty()) {
            if (action.equalsIgnoreCase("movieList")) {
                trackedDestinationController.showMovieList(trackingSource);
            }
            else if (action.equalsIgnoreCase("movie")) {
                // For the movie, recognition, url and booking actions, actionArg carries what the
                // destination needs, such as the film code here.
                String filmCode = pendingNotification.actionArg;
                trackedDestinationController.showMovieDetails(filmCode, trackingSource);
            }
            else if (action.equalsIgnoreCase("recognition")) {
                String recognitionEventId = pendingNotification.actionArg;
                trackedDestinationController.showRecognitionDetails(recognitionEventId, trackingSource);
            }
            else if (action.equalsIgnoreCase("url")) {
                String url = pendingNotification.actionArg;
                trackedDestinationController.showUrlContent(url, trackingSource);
            }
            else if (action.equalsIgnoreCase("booking")) {
                String bookingId = pendingNotification.actionArg;
                trackedDestinationController.showBookingDetails(bookingId, trackingSource);
            }
            else if (action.equalsIgnoreCase("launch")) {
                navigationController.showLoyaltyMessages();
            }
            else {
                navigationController.showLoyaltyMessages();
            }
        }

        // Removal runs even when the action is null or empty and nothing is opened. Unlike
        // dismissed(), this method requests no next notification.
        pendingNotificationStorage.remove(pendingNotification.messageId);
    }

    @Override
    public void dismissed() {
        // The subscriber may be null if set() received none; in that case no further notification
        // is requested.
        if (null != inAppPushSubscriber) {
            inAppPushSubscriber.requestNext();
        }
        pendingNotificationStorage.remove(pendingNotification.messageId);
    }
}
