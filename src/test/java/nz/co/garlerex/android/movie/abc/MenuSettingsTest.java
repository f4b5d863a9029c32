/*
 * Reaches About and Settings from the films flow's overflow menu. Each screen is opened through
 * follow, which checks the started intent's class before building that activity. About must show
 * the app name and build version. In Settings, one tap on "Notification sound" must leave the
 * injected notification settings with sound off and vibration still on.
 */
package nz.co.garlerex.android.movie.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.login.UserNotificationSettings;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.AboutActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.SettingsActivity;

/**
 * The toolbar's overflow menu on the films screen opens About and Settings; turning the
 * notification sound off in Settings is kept for the notifications (vibration stays on).
 */
public class MenuSettingsTest extends AppStart {

    /**
     * Fails with the started class's name if the intent is for another activity.
     */
    private static Activity follow(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(expected, next).setup().get();
        settle(5);
        return opened;
    }

    @Test
    public void aboutAndNotificationSettingsFromTheMenu() {
        Activity main = start();
        Injection.getInjector().getInstance(INavigationController.class).showMovieList();
        // showMovieList starts the films flow from main, and the menu items are then clicked on
        // that flow.
        Activity films = follow(main, PurchaseFlowActivity.class);

        assertTrue(shadowOf(films).clickMenuItem(R.id.toolbar_about_item));
        Activity about = follow(films, AboutActivity.class);
        // The expected text is the app_name resource and the build's version name joined by a
        // space, so it tracks changes to either.
        assertTrue(textsOnScreen(about).toString(), textsOnScreen(about).contains(about.getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME));

        // Both menu items are clicked on films, and each started intent is read from films.
        assertTrue(shadowOf(films).clickMenuItem(R.id.toolbar_settings_item));
        Activity settings = follow(films, SettingsActivity.class);
        Forms.click(settings, "Notification sound");

        // The settings are read right after the tap, with no settle between them.
        UserNotificationSettings saved = Injection.getInjector().getInstance(UserNotificationSettings.class);
        assertFalse(saved.isPushSoundEnabled());
        assertTrue(saved.isPushVibrationEnabled());
    }
}
