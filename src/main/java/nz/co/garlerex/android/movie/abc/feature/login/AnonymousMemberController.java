package nz.co.garlerex.android.movie.abc.feature.login;

import javax.inject.Inject;
import javax.inject.Provider;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.CreateAnonymousMemberNotification;

import unnamed.LoyaltyMember;
import unnamed.PushNotificationSubscription;

/**
 * A user who has not signed in is still a loyalty member, an anonymous one (it receives messages
 * and pushes). This makes one when loyalty is on and the user has neither signed in nor got one,
 * unless one is being made already; the device's push token goes with it when there is one.
 */
public class AnonymousMemberController {
    private final Provider<LoyaltyService> loyaltyService;
    private final Provider<PushService> pushService;
    private final Provider<IServiceTaskManager> serviceTaskManager;
    private final LoyaltySettings loyaltySettings;

    @Inject
    public AnonymousMemberController(Provider<LoyaltyService> loyaltyService,
                                     Provider<PushService> pushService,
                                     Provider<IServiceTaskManager> serviceTaskManager,
                                     LoyaltySettings loyaltySettings) {
        this.loyaltyService = loyaltyService;
        this.pushService = pushService;
        this.serviceTaskManager = serviceTaskManager;
        this.loyaltySettings = loyaltySettings;
    }

    public void createAnonymousMemberIfNotLoggedIn() {
        final LoyaltyService loyalty = loyaltyService.get();
        if (!loyaltySettings.getLoyaltyEnabled() || loyalty.isMemberLoggedIn() || loyalty.getAnonymousMember() != null) {
            return;
        }
        final IServiceTaskManager taskManager = serviceTaskManager.get();
        if (taskManager.taskIsRunning(CreateAnonymousMemberNotification.class)) {
            return;
        }
        final LoyaltyMember member = new LoyaltyMember();
        member.IsAnonymous = true;
        final String registrationId = pushService.get().getRegistrationId();
        if (registrationId != null && !registrationId.isEmpty()) {
            member.PushNotificationSubscription = new PushNotificationSubscription(registrationId);
        }
        taskManager.createAnonymousLoyaltyMember(member);
    }
}
