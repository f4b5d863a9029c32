/*
 * A tracked destination controller that reports its destinations with the source label "Message".
 * Its behaviour comes from TrackedDestinationControllerImpl, and the overrides here only forward
 * to it. Otto only scans methods declared on the registered object's own class. Without these
 * annotated overrides, the bus would therefore not deliver these events to this controller.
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

import com.google.inject.Inject;
import com.squareup.otto.Subscribe;

public class MessageDestinationController extends TrackedDestinationControllerImpl {
    @Inject
    public MessageDestinationController(BusInterface bus, FilmService filmService,
                                        LoyaltyService loyaltyService, BookingService bookingService,
                                        LoyaltyMessageController loyaltyMessageController,
                                        LoyaltyRewardsController loyaltyRewardsController,
                                        IServiceTaskManager serviceTaskManager,
                                        INavigationController navigationController,
                                        UserSessionProvider userSessionProvider,
                                        TrackingService trackingService) {
        super(bus, filmService, loyaltyService, bookingService,
                loyaltyMessageController, loyaltyRewardsController,
                serviceTaskManager, navigationController, trackingService);
    }

    @Override
    protected String getSource() {
        // Replaces the superclass's source label with "Message".
        return "Message";
    }

    @Subscribe
    @Override
    public void onPushReceived(PushReceivedNotification pushReceivedNotification) {
        super.onPushReceived(pushReceivedNotification);
    }

    @Subscribe
    @Override
    public void onMovieListLoadNotification(MovieListLoadNotification movieListLoadNotification) {
        super.onMovieListLoadNotification(movieListLoadNotification);
    }

    @Subscribe
    @Override
    public void onLoginLoyaltyMemberNotification(LoginLoyaltyMemberNotification loginLoyaltyMemberNotification) {
        super.onLoginLoyaltyMemberNotification(loginLoyaltyMemberNotification);
    }

    @Subscribe
    @Override
    public void onLoginComplete(LoginCompletedEvent event) {
        super.onLoginComplete(event);
    }

    @Subscribe
    @Override
    public void onLoginStateChangedEvent(LoginStateChangedEvent loginStateChangedEvent) {
        super.onLoginStateChangedEvent(loginStateChangedEvent);
    }

}
