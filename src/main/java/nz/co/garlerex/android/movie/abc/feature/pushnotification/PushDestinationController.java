/*
 * Routes events for destinations opened from a push through the tracked destination logic of its
 * base class, and tags them with the source "Push". Otto only finds @Subscribe methods declared on
 * the registered object's own class. So each handler is overridden here only to carry the
 * annotation and pass the event to the superclass unchanged. PushModule binds this class under the
 * name "PushDestinationController", and callers must use that name to get this instance.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import nz.co.garlerex.android.movie.abc.appservice.BookingService;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.login.LoginCompletedEvent;
import nz.co.garlerex.android.movie.abc.feature.login.LoginStateChangedEvent;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.LoyaltyMessageController;
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardsController;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.LoginLoyaltyMemberNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.MovieListLoadNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.PushReceivedNotification;

import com.squareup.otto.Subscribe;
import com.google.inject.Inject;

public class PushDestinationController extends TrackedDestinationControllerImpl {

    /**
     * Guice supplies each service, and they are forwarded to the base class in the order its
     * constructor expects.
     */
    @Inject
    public PushDestinationController(
            BusInterface eventBus,
            FilmService filmService,
            LoyaltyService loyaltyService,
            BookingService bookingService,
            LoyaltyMessageController loyaltyMessageController,
            LoyaltyRewardsController loyaltyRewardsController,
            IServiceTaskManager serviceTaskManager,
            INavigationController navigationController,
            UserSessionProvider userSessionProvider,
            TrackingService trackingService) {
        super(eventBus, filmService, loyaltyService, bookingService, loyaltyMessageController, loyaltyRewardsController, serviceTaskManager, navigationController, trackingService);
    }

    /**
     * This label is the source the base class receives for every destination handled here.
     */
    @Override
    protected String getSource() {
        return "Push";
    }

    /**
     * Fires when a push has been received, and lets the base class decide the destination.
     */
    @Subscribe
    @Override
    public void onPushReceived(PushReceivedNotification notification) {
        super.onPushReceived(notification);
    }

    /**
     * Forwards the movie list load result so that a pending movie-list push can continue.
     */
    @Override
    @Subscribe
    public void onMovieListLoadNotification(MovieListLoadNotification event) {
        super.onMovieListLoadNotification(event);
    }

    /**
     * Forwards the loyalty member login notification to the base flow.
     */
    @Override
    @Subscribe
    public void onLoginLoyaltyMemberNotification(LoginLoyaltyMemberNotification event) {
        super.onLoginLoyaltyMemberNotification(event);
    }

    /**
     * Forwards the completed login so that a push waiting on login can resume.
     */
    @Override
    @Subscribe
    public void onLoginComplete(LoginCompletedEvent event) {
        super.onLoginComplete(event);
    }

    /**
     * Forwards changes in login state to the base class.
     */
    @Override
    @Subscribe
    public void onLoginStateChangedEvent(LoginStateChangedEvent event) {
        super.onLoginStateChangedEvent(event);
    }
}
