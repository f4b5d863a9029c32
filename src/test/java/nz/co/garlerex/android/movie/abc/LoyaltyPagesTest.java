/*
 * Covers the member's rewards and messages pages, opened through the navigation controller after
 * logging in. The shared helpers are also used by other test classes. navigation() and loyalty()
 * fetch from the injector. loggedIn starts the app and logs Ana in. followToMain builds the
 * MainActivity the last navigation call started. tapRow clicks a row of the first ListView found
 * in the window.
 */
package nz.co.garlerex.android.movie.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;

/**
 * The member's loyalty pages on the main screen, opened as the app opens them
 * (NavigationController) after logging in: rewards and messages.
 */
public class LoyaltyPagesTest extends AppStart {

    static INavigationController navigation() {
        return Injection.getInjector().getInstance(INavigationController.class);
    }

    static LoyaltyService loyalty() {
        return Injection.getInjector().getInstance(LoyaltyService.class);
    }

    /** The main screen the app just asked for, as it opens. */
    static Activity followToMain(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Each page opens as a new MainActivity built from the intent, so tests work on the
        // returned activity and not on the one passed in.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle(5);
        return main;
    }

    static Activity loggedIn() {
        Activity main = start();
        LoyaltyLoginTest.logIn(main, "ana@example.com", "secret1");
        // Fails early if the login did not take, so later page checks do not fail for an unrelated
        // reason.
        assertTrue(loyalty().isMemberLoggedIn());
        return main;
    }

    private static void tapRow(Activity main, int row) {
        // The first ListView in depth-first order is used, so a page with several lists has its
        // first one tapped.
        ListView list = findList(main.getWindow().getDecorView());
        // row counts visible rows from 0 and is passed as both the position and the id.
        list.performItemClick(list.getChildAt(row), row, row);
        settle(5);
    }

    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void rewardsListAndDetail() {
        // The ticket reward is added before logging in so the rewards page loads it. The test
        // expects it at row 0, with the seeded popcorn reward at row 1.
        server.collection("memberRewards").add(JsonParser.parseString("{\"MemberId\": \"M0001\", \"RecognitionID\": \"R2\","
                + " \"Name\": \"Free ticket\", \"Description\": \"A free adult ticket\", \"ItemType\": \"TICKET\"}"));
        Activity main = loggedIn();
        navigation().showLoyaltyRewards();
        Activity rewards = followToMain(main);
        assertTrue(textsOnScreen(rewards).toString(), textsOnScreen(rewards).contains("Free popcorn"));

        tapRow(rewards, 1);

        List<String> detail = textsOnScreen(rewards);
        assertTrue(detail.toString(), detail.contains("A free small popcorn"));
        // Back returns to the list inside the same activity, so the next row can be tapped on
        // rewards.
        rewards.onBackPressed();
        tapRow(rewards, 0); // the ticket reward
        assertTrue(textsOnScreen(rewards).toString(), textsOnScreen(rewards).contains("A free adult ticket"));
    }

    @Test
    public void messageReadAndOfferAccepted() {
        Activity main = loggedIn();
        navigation().showLoyaltyMessages();
        Activity inbox = followToMain(main);
        assertTrue(textsOnScreen(inbox).toString(), textsOnScreen(inbox).contains("Your birthday treat is waiting"));

        tapRow(inbox, 0);
        // Tapping a message shows a dialog, and its positive button accepts the offer.
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(10);

        // Accepting the offer marks MSG1 as read.
        assertNotNull(loyalty().getLoyaltyMessageForId("MSG1").MessageReadDate);
    }
}
