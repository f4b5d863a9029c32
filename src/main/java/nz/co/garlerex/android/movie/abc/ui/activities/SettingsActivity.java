/*
 * Builds the settings page in code, with no layout file: a vertical column of three switches, each
 * showing one notification flag of UserNotificationSettings. toggle pairs a label, a starting
 * state and a Setter, and each flip of a switch goes straight to that setter, with no save step.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.widget.LinearLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.login.UserNotificationSettings;

/**
 * The Settings screen, opened from the menu: how push notifications alert the user (sound,
 * vibration, light), as NotificationUpdaterImpl reads them.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.menu_settings);
        // The switches start from what these getters return at the moment the page is created.
        final UserNotificationSettings settings = Injection.getInjector().getInstance(UserNotificationSettings.class);
        final LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(toggle(R.string.settings_push_sound, settings.isPushSoundEnabled(), settings::setPushSoundEnabled));
        page.addView(toggle(R.string.settings_push_vibration, settings.isPushVibrationEnabled(), settings::setPushVibrationEnabled));
        page.addView(toggle(R.string.settings_push_light, settings.isPushLightEnabled(), settings::setPushLightEnabled));
        setContentView(page);
    }

    /**
     * One setter of UserNotificationSettings, given the switch's new state, so the three method
     * references can share toggle.
     */
    private interface Setter {
        void set(boolean enabled);
    }

    private SwitchCompat toggle(int labelId, boolean on, Setter setter) {
        final SwitchCompat toggle = new SwitchCompat(this);
        toggle.setText(labelId);
        // The state is set before the listener is attached, so the starting value is not written
        // back; in the other order, building the page would call each setter once.
        toggle.setChecked(on);
        toggle.setOnCheckedChangeListener((view, checked) -> setter.set(checked));
        return toggle;
    }
}
