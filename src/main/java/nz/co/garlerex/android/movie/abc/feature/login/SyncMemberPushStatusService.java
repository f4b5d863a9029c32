package nz.co.garlerex.android.movie.abc.feature.login;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Provider;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService;

import unnamed.LoyaltyMember;
import unnamed.PushNotificationSubscription;

/**
 * Keeps the loyalty server's push subscription of the current member (signed in or anonymous) in
 * step with the device: the device's push token while the system allows the app's notifications,
 * an empty token while it doesn't. The member is updated only when that differs from what was
 * last sent for them.
 */
public class SyncMemberPushStatusService {
    private static final String PREFERENCES = "SyncMemberPushStatus";

    private final Provider<LoyaltyService> loyaltyService;
    private final Provider<PushService> pushService;
    private final UserNotificationSettings userNotificationSettings;
    private final SharedPreferences syncedTokens;

    @Inject
    public SyncMemberPushStatusService(Context context,
                                       Provider<LoyaltyService> loyaltyService,
                                       Provider<PushService> pushService,
                                       UserNotificationSettings userNotificationSettings) {
        this.loyaltyService = loyaltyService;
        this.pushService = pushService;
        this.userNotificationSettings = userNotificationSettings;
        this.syncedTokens = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void syncIfNeeded(final LoyaltyMember member) {
        if (member == null || member.MemberId == null) {
            return;
        }
        final String registrationId = pushService.get().getRegistrationId();
        final String token = userNotificationSettings.isPushEnabledBySystem() && registrationId != null ? registrationId : "";
        if (token.equals(syncedTokens.getString(member.MemberId, null))) {
            return;
        }
        member.PushNotificationSubscription = new PushNotificationSubscription(token);
        loyaltyService.get().updateLoyaltyMember(member, false).done(updated -> {
            if (Boolean.TRUE.equals(updated)) {
                syncedTokens.edit().putString(member.MemberId, token).apply();
            }
        });
    }
}
