/*
 * Feeds Firebase data messages straight into VistaFirebaseMessagingService through Robolectric and
 * follows what the app does with them. receivePush builds the data bundle and returns the
 * notification manager of the injected context, so tests can inspect posted notifications. With no
 * screen in front, a system notification is posted; its content intent opens MainActivity, which
 * then starts the purchase flow for the film. With MainActivity in front, no notification is
 * posted and a banner offers the film instead. The reward test adds the reward to the fake server
 * only after the push, so the reward can show only after the member's details reload.
 */
package nz.co.garlerex.android.movie.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PendingNotificationStorage;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.VistaFirebaseMessagingService;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;

/**
 * A push about a film arrives while the app runs, shows a notification (a banner while a
 * screen of the app is in front), and opening it starts buying tickets for that film. A reward
 * push opened before the reward is loaded shows the reward once the member's details reload.
 */
public class ReceivePushTest extends AppStart {

    private static NotificationManager receiveFilmPush() {
        // Uses action "movie" with argument "HO00001"; the tests expect that argument to become
        // the order's film id.
        return receivePush("Tickets for the premiere are on sale", "movie", "HO00001", "m1");
    }

    private static NotificationManager receivePush(String body, String action, String actionArg, String messageId) {
        Bundle data = new Bundle();
        data.putString("body", body);
        data.putString("action", action);
        data.putString("actionarg", actionArg);
        data.putString("msgid", messageId);
        data.putString("notificationid", "n1");
        // setupService creates the service through its lifecycle, and the message is then handed
        // to it directly instead of arriving through Firebase.
        Robolectric.setupService(VistaFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        Context context = Injection.getInjector().getInstance(Context.class);
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aFilmPushOpensTheFilm() {
        NotificationManager manager = receiveFilmPush(); // no screen of the app in front

        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Tickets for the premiere are on sale", shadowOf(shown.get(0)).getContentText().toString());
        // A channel with the notification's id must exist on the manager, as posting requires on
        // Android O and later.
        assertNotNull(manager.getNotificationChannel(shown.get(0).getChannelId()));

        // The saved intent is what tapping the notification would send, so building MainActivity
        // from it acts as the user's tap.
        Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        Activity main = Robolectric.buildActivity(MainActivity.class, opens).setup().get();
        settle(10);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PurchaseFlowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HO00001", Injection.getInjector().getInstance(OrderState.class).getFilmId().getValue());
        // Opening the push removes its stored pending entry.
        assertTrue(Injection.getInjector().getInstance(PendingNotificationStorage.class).getAll().isEmpty());
    }

    @Test
    public void aPushInFrontShowsTheBanner() {
        Activity main = start();
        NotificationManager manager = receiveFilmPush();
        settle(5);

        // No system notification is posted while a screen is in front; the message appears on
        // screen as a banner.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        assertTrue(textsOnScreen(main).toString(), textsOnScreen(main).contains("Tickets for the premiere are on sale"));
        OrderTimeoutJobTest.clickText(main, "View film");
        assertEquals(PurchaseFlowActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("HO00001", Injection.getInjector().getInstance(OrderState.class).getFilmId().getValue());
    }

    @Test
    public void aRewardPushOpenedBeforeTheRewardLoadsShowsTheRewardAlone() {
        Activity main = LoyaltyPagesTest.loggedIn();
        // Action "recognition" names reward R9 and message MSG9, neither of which is on the server
        // yet.
        receivePush("A reward is waiting", "recognition", "R9", "MSG9");
        settle(10);
        // the reward and its message reach the server only after the reload that the push started
        server.collection("memberRewards").add(JsonParser.parseString("{\"MemberId\": \"M0001\", \"RecognitionID\": \"R9\","
                + " \"Name\": \"Free ticket\", \"Description\": \"A free adult ticket\", \"ItemType\": \"TICKET\"}"));
        server.collection("memberMessages").add(JsonParser.parseString("{\"MemberId\": \"M0001\", \"MessageId\": \"MSG9\","
                + " \"RecognitionId\": 9, \"MessageText\": \"A reward is waiting\"}"));

        OrderTimeoutJobTest.clickText(main, "View reward");

        assertTrue(textsOnScreen(main).toString(), textsOnScreen(main).contains("A free adult ticket"));
        // neither the message's response chooser nor the loading dialog is left over the reward
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(String.valueOf(dialog), dialog.isShowing());
        }
    }
}
