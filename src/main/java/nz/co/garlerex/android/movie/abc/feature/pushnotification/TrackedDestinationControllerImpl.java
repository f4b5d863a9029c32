/*
 * Routes a push-notification destination (a film, a recognition reward, a web URL, the movie list,
 * a booking or a loyalty message) to the right screen, and reports each outcome to
 * TrackingService. Films and bookings missing from their service are fetched behind a progress
 * dialog, and the lookup is retried in the promise's done callback. Recognitions and messages that
 * are not yet loaded are kept in the pending fields while a loyalty reload or a login runs. The
 * bus handlers for the loyalty task and for login completion then resolve the recognition first
 * and the message second, and clear those fields. Subclasses only supply getSource.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import android.util.Patterns;

import org.jdeferred.AlwaysCallback;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.BookingService;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.login.LoginCompletedEvent;
import nz.co.garlerex.android.movie.abc.feature.login.LoginState;
import nz.co.garlerex.android.movie.abc.feature.login.LoginStateChangedEvent;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.LoyaltyMessageController;
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardsController;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.LoginLoyaltyMemberNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.MovieListLoadNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.PushReceivedNotification;

import com.squareup.otto.Subscribe;
import unnamed.LoyaltyMemberItem;
import unnamed.LoyaltyMessage;

public abstract class TrackedDestinationControllerImpl implements TrackedDestinationController {

    FilmService mFilmService;
    private LoyaltyService mLoyaltyService;
    BookingService mBookingService;
    private LoyaltyMessageController mLoyaltyMessageController;
    private LoyaltyRewardsController mLoyaltyRewardsController;
    private IServiceTaskManager mServiceTaskManager;
    INavigationController navigationController;
    private TrackingService mTrackingService;

    private String mFilmCode;
    /**
     * Loyalty message waiting for a reload or a login. While it is non-null,
     * onLoyaltyMemberMessagesUpdated and onLoyaltyMemberMessagesUpdateFailed act on it and then
     * set it back to null.
     */
    private String mSelectedMessageId;
    /**
     * Recognition waiting for a reload or a login. The item handlers act only while it is non-null
     * and reset it afterwards.
     */
    private String mRecognitionId;
    /**
     * True from showing the login screen until LoginCompletedEvent arrives or the user logs out.
     * While it is set, loyalty task notifications are ignored, so only onLoginComplete resolves
     * the pending work.
     */
    private boolean mLoginComponentShowing = false;
    /**
     * Set by showMovieList so that the next MovieListLoadNotification is tracked. Load
     * notifications that arrive while it is false are ignored.
     */
    private boolean mMovieListLoading = false;
    /**
     * The recognition, message and movie-list flows share this one field, so a newer request
     * overwrites the source of an older pending one.
     */
    private TrackingSource mTrackingSource;

    public TrackedDestinationControllerImpl(BusInterface bus,
                                        FilmService filmService,
                                        LoyaltyService loyaltyService,
                                        BookingService bookingService,
                                        LoyaltyMessageController loyaltyMessageController,
                                        LoyaltyRewardsController loyaltyRewardsController,
                                        IServiceTaskManager serviceTaskManager,
                                        INavigationController navigationController,
                                        TrackingService trackingService) {
        mFilmService = filmService;
        mLoyaltyService = loyaltyService;
        mBookingService = bookingService;
        mLoyaltyMessageController = loyaltyMessageController;
        mLoyaltyRewardsController = loyaltyRewardsController;
        mServiceTaskManager = serviceTaskManager;
        this.navigationController = navigationController;
        mTrackingService = trackingService;
        // Registering here subscribes the @Subscribe handlers below to push, loyalty task, login
        // and movie-list events.
        bus.register(this);
    }

    @Subscribe
    public void onPushReceived(PushReceivedNotification message) {
        // A push may bring new loyalty data, so a reload is started, or one that is already
        // running is reused. Whether it starts is not checked here.
        startReloadingLoyaltyDetails();
    }

    @Override
    public void showMovieDetails(final String hoCode, final TrackingSource trackingSource) {
        // The cached lookup comes first; only a miss takes the network path.
        final Film film = mFilmService.getFilmForHoCode(hoCode);
        if (film != null) {
            trackMovieDetailSucceeded(hoCode, trackingSource);
            showMovieDetails(film);
        } else {
            showLoadingDialog(R.string.load_movie_list_message);
            // The film list is fetched, always() hides the dialog whatever the outcome, and the
            // done callback looks the code up again instead of reading the promise result.
            mFilmService
                    .getFilms()
                    .always(new AlwaysCallback() {
                        @Override
                        public void onAlways(Promise.State state, Object resolved, Object rejected) {
                            hideLoadingDialog();
                        }
                    })
                    .then(new DoneCallback() {
                        @Override
                        public void onDone(Object result) {
                            Film film = mFilmService.getFilmForHoCode(hoCode);
                            if (film != null) {
                                trackMovieDetailSucceeded(hoCode, trackingSource);
                                showMovieDetails(film);
                            } else {
                                // The films loaded but the code is still absent, so this gets the
                                // same alert and error tracking as a failed fetch.
                                navigationController.showCroutonAlert(R.string.open_movie_details_error_message);
                                trackMovieDetailFailed(hoCode, trackingSource);
                            }
                        }
                    })
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Object result) {
                            navigationController.showCroutonAlert(R.string.open_movie_details_error_message);
                            trackMovieDetailFailed(hoCode, trackingSource);
                        }
                    });
        }
    }

    /* package */ final void showMovieDetails(Film film) {
        // The film is opened in the ticketing wizard by its id, not by its ho code.
        navigationController.showTicketingWizardWithFilmId(film.getId());
    }

    @Override
    public void showRecognitionDetails(String recognitionId, TrackingSource trackingSource) {
        final LoyaltyMemberItem item;
        final String id = recognitionId;

        item = mLoyaltyService.getLoyaltyMemberItemForId(id);
        // Found: the reward opens and success is tracked at once, and the pending fields are left
        // untouched.
        if (item != null) {
            showRecognitionDetails(item);
            trackRecognitionSucceeded(recognitionId, trackingSource);
        } else {
            // Miss: the recognition and the message that carried it are remembered, so the item
            // handlers can later open the reward or fall back to that message.
            mRecognitionId = recognitionId;
            mSelectedMessageId = trackingSource.messageId;
            mTrackingSource = trackingSource;

            if (mLoyaltyService.isMemberLoggedIn()) {
                // True means a reload is already running or was just started. False means nothing
                // will report back, so the failure path runs now and falls back to the message.
                if (startReloadingLoyaltyDetails()) {
                    showLoadingDialog(2131690567);
                } else {
                    onLoyaltyMemberItemsUpdateFailed();
                }
            } else {
                // Not logged in: the login screen comes first, and onLoginComplete resolves the
                // pending recognition afterwards.
                mLoginComponentShowing = true;
                navigationController.showLogin(0);
            }
        }
    }

    private void showRecognitionDetails(final LoyaltyMemberItem item) {
        navigationController.showLoyaltyRewardsTopLevel();
        mLoyaltyRewardsController.showRewardDetails(item);
    }

    /**
     * Acts only while a recognition is pending. Callers run it before the message handler, so it
     * still sees the pending mSelectedMessageId and mTrackingSource.
     */
    private void onLoyaltyMemberItemsUpdated() {
        if (mRecognitionId != null) {
            hideLoadingDialog();

            final LoyaltyMemberItem item = mLoyaltyService.getLoyaltyMemberItemForId(mRecognitionId);
            if (item != null) {
                showRecognitionDetails(item);
                trackRecognitionSucceeded(mRecognitionId, mTrackingSource);
                // Clearing these makes the message handler that runs next do nothing.
                mSelectedMessageId = null;
                mTrackingSource = null;
            } else {
                trackRecognitionFailed(mRecognitionId, mTrackingSource);
                // If the item is still missing after the reload, the originating message opens in
                // error mode. When the message is not cached either, it stays pending and the
                // message handler that runs next hides the loading dialog and reports it missing.
                showLoyaltyMessageDetails(mSelectedMessageId, mTrackingSource, true);
            }

            // Cleared in both branches, so a later reload notification does not repeat this work.
            mRecognitionId = null;
        }
    }

    /**
     * The reload failed or could not start. The failure is tracked, the recognition is dropped and
     * the originating message opens in error mode. If that message is not cached,
     * showLoyaltyMessageDetails starts its own reload or login.
     */
    private void onLoyaltyMemberItemsUpdateFailed() {
        if (mRecognitionId != null) {
            trackRecognitionFailed(mRecognitionId, mTrackingSource);
            mRecognitionId = null;
            hideLoadingDialog();
            showLoyaltyMessageDetails(mSelectedMessageId, mTrackingSource, true);
        }
    }

    @Override
    public void showUrlContent(String url, TrackingSource trackingSource) {
        // Null, or any text Patterns.WEB_URL does not match, is invalid. For example, "not a url"
        // shows the alert, reopens the originating message in error mode and tracks an error
        // carrying the raw URL.
        if ( (url == null) || (!Patterns.WEB_URL.matcher(url).matches()) ) {
            navigationController.showCroutonAlert(R.string.destination_url_invalid_error_message);
            showLoyaltyMessageDetails(trackingSource.messageId, trackingSource, true);
            mTrackingService.trackError(trackingSource, "url", url);
        } else {
            navigationController.showDestinationWebPage(url, trackingSource);
        }
    }

    @Override
    public void showMovieList(TrackingSource trackingSource) {
        // Clearing the message id stops any pending message from opening on a later loyalty
        // notification. The source is kept for the load result.
        mSelectedMessageId = null;
        mTrackingSource = trackingSource;
        mMovieListLoading = true;
        // The result is tracked later, in onMovieListLoadNotification.
        navigationController.showMovieList();
    }

    @Subscribe
    public void onMovieListLoadNotification(MovieListLoadNotification result) {
        // Only the first load notification after showMovieList counts. The flag and the shared
        // fields are reset even when no source was set.
        if (mMovieListLoading) {
            if (mTrackingSource != null) {
                if (result.success) {
                    trackMovieListSucceeded(mTrackingSource);
                } else {
                    trackMovieListFailed(mTrackingSource);
                }
            }
            mMovieListLoading = false;
            mSelectedMessageId = null;
            mTrackingSource = null;
        }
    }

    @Override
    public void showBookingDetails(final String bookingId, final TrackingSource trackingSource) {
        // Same pattern as films: cache first, and on a miss fetch the bookings behind a dialog and
        // look the id up again once the fetch resolves.
        if (mBookingService.getBookingDetailsForId(bookingId) != null) {
            trackBookingDetailsSucceeded(bookingId, trackingSource);
            navigationController.showBookingDetails(bookingId);
        } else {
            showLoadingDialog(R.string.load_bookings_message_core);

            mBookingService
                    .getBookings(false)
                    .always(new AlwaysCallback() {
                        @Override
                        public void onAlways(Promise.State state, Object resolved, Object rejected) {
                            hideLoadingDialog();
                        }
                    })
                    .then(new DoneCallback() {
                        @Override
                        public void onDone(Object result) {
                            if (mBookingService.getBookingDetailsForId(bookingId) != null) {
                                trackBookingDetailsSucceeded(bookingId, trackingSource);
                                navigationController.showBookingDetails(bookingId);
                            } else {
                                // The bookings were fetched but the id is still absent, which is
                                // handled like a failed fetch: an alert plus error tracking.
                                int errorTextId = R.string.no_access_to_booking_details_error_message;
                                navigationController.showCroutonAlert(errorTextId);
                                trackBookingDetailsFailed(bookingId, trackingSource);
                            }
                        }
                    })
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Object result) {
                            int errorTextId = R.string.no_access_to_booking_details_error_message;
                            navigationController.showCroutonAlert(errorTextId);
                            trackBookingDetailsFailed(bookingId, trackingSource);
                        }
                    });
        }
    }

    @Override
    public void showLoyaltyMessageDetails(String messageId, TrackingSource trackingSource) {
        // The normal entry point, which tracks a launch success before resolving the message.
        showLoyaltyMessageDetails(messageId, trackingSource, false);
    }

    @Override
    public void showLoyaltyMessageDetails(String messageId, TrackingSource trackingSource, boolean error) {
        final LoyaltyMessage message;

        // Error mode is used when falling back from a failed recognition or an invalid URL, so no
        // launch success is tracked for those.
        if (!error) {
            trackLaunchAppSucceeded(trackingSource);
        }
        message = mLoyaltyService.getLoyaltyMessageForId(messageId);
        if (message != null) {
            mLoyaltyMessageController.showResponseChooser(message, trackingSource);
            // The message is shown at once, and the pending fields are cleared so later loyalty
            // notifications do not reopen it.
            mSelectedMessageId = null;
            mTrackingSource = null;
        } else {
            // Miss: the message is remembered so the reload or login handlers can show it later.
            mSelectedMessageId = messageId;
            mTrackingSource = trackingSource;

            if (mLoyaltyService.isMemberLoggedIn()) {
                reloadLoyaltyDetails();
            } else {
                mLoginComponentShowing = true;
                navigationController.showLogin(0);
            }
        }
    }

    private void reloadLoyaltyDetails() {
        // The dialog is shown only when a reload is really pending. Otherwise the failure handler
        // runs at once, so the user still gets the alert.
        if (startReloadingLoyaltyDetails()) {
            showLoadingDialog(R.string.load_messages_message);
        } else {
            onLoyaltyMemberMessagesUpdateFailed();
        }
    }

    private void onLoyaltyMemberMessagesUpdated() {
        // When both handlers run, this one runs after onLoyaltyMemberItemsUpdated, so it also
        // picks up a message id left by a recognition fallback.
        if (mSelectedMessageId != null) {
            hideLoadingDialog();

            final LoyaltyMessage message = mLoyaltyService.getLoyaltyMessageForId(mSelectedMessageId);
            if (message != null) {
                mLoyaltyMessageController.showResponseChooser(message, mTrackingSource);
            } else {
                // The reload succeeded but the id is still unknown, so this shows the same alert
                // as a failed reload and tracks the message as failed.
                navigationController.showCroutonAlert(R.string.loyalty_messages_update_failed_message);
                mTrackingService.trackMessageFailed(mSelectedMessageId, mTrackingSource);
            }

            mSelectedMessageId = null;
            mTrackingSource = null;
        }
    }

    private void onLoyaltyMemberMessagesUpdateFailed() {
        if (mSelectedMessageId != null) {
            hideLoadingDialog();
            navigationController.showCroutonAlert(R.string.loyalty_messages_update_failed_message);
            mTrackingService.trackMessageFailed(mSelectedMessageId, mTrackingSource);
            mSelectedMessageId = null;
            mTrackingSource = null;
        }
    }

    /**
     * Ignored while the login screen is showing, because onLoginComplete handles that case.
     * Finished resolves the pending recognition, then the message. The three failure states fail
     * both. Any other state changes nothing.
     */
    @Subscribe
    public void onLoginLoyaltyMemberNotification(LoginLoyaltyMemberNotification message) {
        if (!mLoginComponentShowing) {
            switch (message.getState().state) {
                case Finished:
                    onLoyaltyMemberItemsUpdated();
                    onLoyaltyMemberMessagesUpdated();
                    break;
                case FailedBadData:
                case FailedServerError:
                case FailedNetworkError:
                    onLoyaltyMemberItemsUpdateFailed();
                    onLoyaltyMemberMessagesUpdateFailed();
                    break;
                default:
                    // do nothing
                    break;
            }
        }
    }

    /**
     * After login the pending recognition, then the message, is looked up again without starting a
     * reload. Then the login flag is dropped.
     */
    @Subscribe
    public void onLoginComplete(LoginCompletedEvent message) {
        if (mLoginComponentShowing) {
            onLoyaltyMemberItemsUpdated();
            onLoyaltyMemberMessagesUpdated();
            mLoginComponentShowing = false;
        }
    }

    @Subscribe
    public void onLoginStateChangedEvent(LoginStateChangedEvent loginStateChanged) {
        // Leaving the login screen without logging in (the new state is NOT_LOGGED_IN while the
        // flag is set) abandons the pending recognition, message and source.
        if (mLoginComponentShowing && loginStateChanged.getNewState().equals(LoginState.NOT_LOGGED_IN)) {
            clearState();
        }
    }

    private void clearState() {
        mTrackingSource = null;
        mRecognitionId = null;
        mFilmCode = null;
        mLoginComponentShowing = false;
        mSelectedMessageId = null;
    }


    public FlowState getFlowState() {
        // States are checked in priority order: recognition, specific film, movie list, message,
        // then IDLE. For example, with both mRecognitionId and mSelectedMessageId set, the result
        // is UPDATING_RECOGNITIONS.
        return (mRecognitionId != null) ? FlowState.UPDATING_RECOGNITIONS :
                ((mFilmCode != null) ? FlowState.UPDATING_MOVIES_FOR_SPECIFIC_MOVIES :
                        (mMovieListLoading) ? FlowState.UPDATING_MOVIES_FOR_MOVIE_LIST :
                                ((mSelectedMessageId != null) ? FlowState.UPDATING_MESSAGES :
                                        FlowState.IDLE));
    }

    protected abstract String getSource();

    private boolean startReloadingLoyaltyDetails() {
        // A running loyalty login task is reused instead of starting another. Otherwise the result
        // of reloadLoyaltyDetails is returned, and callers treat false as an immediate failure.
        return mServiceTaskManager.taskIsRunning(LoginLoyaltyMemberNotification.class)
                || (mLoyaltyService.reloadLoyaltyDetails());
    }

    private void showLoadingDialog(int stringId) {
        navigationController.showProgressDialog(stringId);
    }

    /* package */ final void hideLoadingDialog() {
        navigationController.hideProgressDialog();
    }

    /**
     * Local tracking
     */
    private void trackLaunchAppSucceeded(TrackingSource trackingSource) {
        // Each tracker passes TrackingService a fixed category string plus the related id, or null
        // when there is none.
        mTrackingService.trackSuccess(trackingSource, "launch", null);
    }

    private void trackMovieListSucceeded(TrackingSource trackingSource) {
        mTrackingService.trackSuccess(trackingSource, "movieList", null);
    }

    private void trackMovieListFailed(TrackingSource trackingSource) {
        mTrackingService.trackError(trackingSource, "movieList", null);
    }

    /* package */ final void trackMovieDetailSucceeded(String hoCode, TrackingSource trackingSource) {
        mTrackingService.trackSuccess(trackingSource, "movie", hoCode);
    }

    /* package */ final void trackMovieDetailFailed(String hoCode, TrackingSource trackingSource) {
        mTrackingService.trackError(trackingSource, "movie", hoCode);
    }

    private void trackRecognitionSucceeded(String recognitionId, TrackingSource trackingSource) {
        mTrackingService.trackSuccess(trackingSource, "recognition", recognitionId);
    }

    private void trackRecognitionFailed(String recognitionId, TrackingSource trackingSource) {
        mTrackingService.trackError(trackingSource, "recognition", recognitionId);
    }

    /* package */ final void trackBookingDetailsSucceeded(String bookingId, TrackingSource trackingSource) {
        mTrackingService.trackSuccess(trackingSource, "booking", bookingId);
    }

    /* package */ final void trackBookingDetailsFailed(String bookingId, TrackingSource trackingSource) {
        mTrackingService.trackError(trackingSource, "booking", bookingId);
    }
}
