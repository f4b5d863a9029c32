/*
 * Guice bindings for push handling. Eager singletons are built when the injector is created, so
 * PushServiceImpl registers on the event bus at startup. The pending notification storage is a
 * single instance that all of its users share.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;
import com.google.inject.name.Names;

import nz.co.garlerex.android.movie.abc.feature.login.SyncMemberPushStatusService;

public class PushModule extends AbstractModule {
    @Override
    protected void configure() {
        bind(PushService.class).to(PushServiceImpl.class).asEagerSingleton();
        bind(ConnectivityService.class).to(ConnectivityServiceImpl.class);

        bind(SyncMemberPushStatusService.class).asEagerSingleton();

        // The name qualifier lets this implementation coexist with other
        // TrackedDestinationController bindings.
        bind(TrackedDestinationController.class).annotatedWith(Names.named("PushDestinationController")).to(PushDestinationController.class);

        bind(PendingNotificationStorage.class).to(SharedPreferencesPendingNotificationStorage.class).in(Singleton.class);
        bind(NotificationUpdater.class).to(NotificationUpdaterImpl.class).asEagerSingleton();

        bind(InAppPushService.class).to(InAppPushServiceImpl.class).in(Singleton.class);

        // Unscoped, so each injection gets a new view model.
        bind(ITopSnackbarViewModel.class).to(InAppPushNotificationViewModel.class);
    }
}
