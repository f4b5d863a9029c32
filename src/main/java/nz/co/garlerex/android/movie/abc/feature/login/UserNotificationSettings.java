package nz.co.garlerex.android.movie.abc.feature.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationManagerCompat;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's choices for how push notifications alert them (sound, vibration, light; all on until
 * turned off), and whether the system lets the app show notifications at all, as last checked.
 */
@Singleton
public class UserNotificationSettings {
    private static final String PREFERENCES = "UserNotificationSettings";
    private static final String PUSH_SOUND = "pushSound";
    private static final String PUSH_VIBRATION = "pushVibration";
    private static final String PUSH_LIGHT = "pushLight";
    private static final String PUSH_ENABLED_BY_SYSTEM = "pushEnabledBySystem";

    private final SharedPreferences preferences;

    @Inject
    public UserNotificationSettings(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean isPushSoundEnabled() {
        return preferences.getBoolean(PUSH_SOUND, true);
    }

    public boolean isPushVibrationEnabled() {
        return preferences.getBoolean(PUSH_VIBRATION, true);
    }

    public boolean isPushLightEnabled() {
        return preferences.getBoolean(PUSH_LIGHT, true);
    }

    public void setPushSoundEnabled(boolean enabled) {
        preferences.edit().putBoolean(PUSH_SOUND, enabled).apply();
    }

    public void setPushVibrationEnabled(boolean enabled) {
        preferences.edit().putBoolean(PUSH_VIBRATION, enabled).apply();
    }

    public void setPushLightEnabled(boolean enabled) {
        preferences.edit().putBoolean(PUSH_LIGHT, enabled).apply();
    }

    /**
     * Whether the system allowed the app's notifications when last checked (true before the
     * first check).
     */
    public boolean isPushEnabledBySystem() {
        return preferences.getBoolean(PUSH_ENABLED_BY_SYSTEM, true);
    }

    /**
     * Asks the system whether the app's notifications are allowed (the user can block them in the
     * system settings) and keeps the answer.
     */
    public boolean checkPushEnabledBySystem(Context context) {
        final boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        preferences.edit().putBoolean(PUSH_ENABLED_BY_SYSTEM, enabled).apply();
        return enabled;
    }
}
