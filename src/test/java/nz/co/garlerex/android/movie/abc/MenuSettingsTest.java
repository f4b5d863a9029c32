package nz.co.garlerex.android.movie.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.VistaFirebaseMessagingService;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.AboutActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.SettingsActivity;

/**
 * Job 31: the toolbar's overflow menu on the films screen opens About and Settings; turning the
 * notification sound off in Settings makes the next push silent (still vibrating).
 */
public class MenuSettingsTest extends AppStart {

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
        Activity films = follow(main, PurchaseFlowActivity.class);

        assertTrue(shadowOf(films).clickMenuItem(R.id.toolbar_about_item));
        Activity about = follow(films, AboutActivity.class);
        assertTrue(textsOnScreen(about).toString(), textsOnScreen(about).contains(about.getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME));

        assertTrue(shadowOf(films).clickMenuItem(R.id.toolbar_settings_item));
        Activity settings = follow(films, SettingsActivity.class);
        Forms.click(settings, "Notification sound");

        Bundle data = new Bundle();
        data.putString("body", "Half-price Tuesdays are back");
        data.putString("action", "movieList");
        Robolectric.setupService(VistaFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        Context context = Injection.getInjector().getInstance(Context.class);
        List<Notification> shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(0, shown.get(0).defaults & Notification.DEFAULT_SOUND);
        assertEquals(Notification.DEFAULT_VIBRATE, shown.get(0).defaults & Notification.DEFAULT_VIBRATE);
    }
}
