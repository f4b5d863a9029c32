/*
 * Checks loyalty login and logout through the real login screen. The helpers chain together, and
 * other test classes reuse logIn. openLogin asks the injected navigation controller for the login
 * screen. loginOpened builds LoyaltyLoginActivity from the intent the given activity recorded.
 * enter fills Email and Password by hint and presses Log in. Outcomes are read back from the
 * injected LoyaltyService, DataProvider and LoyaltyMemberStorage, and from the login activity's
 * finishing state, result code and toast.
 */
package nz.co.garlerex.android.movie.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.signup.LoyaltyLoginActivity;

/**
 * Logging in to loyalty from the main screen (the member's saved cards are fetched), and
 * from its drawer (the drawer's member page shows the member), a wrong password refused, and
 * logging out from the toolbar menu on the ticket page.
 */
public class LoyaltyLoginTest extends AppStart {

    /** The login screen as the app opens it (NavigationController.showLogin) over the main screen. */
    static Activity openLogin(Activity main) {
        // The controller starts the login activity itself, and loginOpened then picks up the
        // intent recorded on main.
        Injection.getInjector().getInstance(INavigationController.class).showLogin(0);
        return loginOpened(main);
    }

    private static Activity loginOpened(Activity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // Fails with the started class's name if any other screen was asked for.
        assertEquals(LoyaltyLoginActivity.class.getName(), next.getComponent().getClassName());
        // setup() runs the create, start and resume steps, so the form's fields exist before enter
        // types into them.
        return Robolectric.buildActivity(LoyaltyLoginActivity.class, next).setup().get();
    }

    static Activity logIn(Activity main, String email, String password) {
        return enter(openLogin(main), email, password);
    }

    private static Activity enter(Activity login, String email, String password) {
        Forms.type(login, "Email", email);
        Forms.type(login, "Password", password);
        Forms.click(login, "Log in");
        // Waits for the login request and its callbacks before callers assert on the outcome.
        settle(20);
        // The same login activity is returned, so callers can check whether it finished and with
        // which result.
        return login;
    }

    @Test
    public void memberLogsIn() {
        Activity login = logIn(start(), "ana@example.com", "secret1");

        assertTrue(login.isFinishing());
        // A successful login closes the screen with RESULT_OK for the activity that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        LoyaltyService loyalty = Injection.getInjector().getInstance(LoyaltyService.class);
        assertTrue(loyalty.isMemberLoggedIn());
        assertEquals("Ana", loyalty.getCurrentLoyaltyMember().FirstName);
        // The saved card is fetched as part of logging in; the first card shows only its last four
        // digits.
        assertEquals("************1111", Injection.getInjector().getInstance(DataProvider.class)
                .getCardWalletData().getData().get(0).getMaskedCardNumber());
    }

    /** Opens the main screen's drawer and taps the entry (the drawer moves at once: no animation runs here). */
    private static void tapDrawerEntry(Activity main, String label) {
        DrawerLayout layout = main.findViewById(R.id.drawer_layout);
        layout.openDrawer(GravityCompat.START, false);
        settle(1);
        assertTrue(textsOnScreen(main).toString(), textsOnScreen(main).contains(label));
        ListView drawer = main.findViewById(R.id.leftDrawer);
        int i = 0;
        // The index of the first visible row whose text equals label is used below as both the
        // click's position and its id.
        while (!label.contentEquals(((TextView) drawer.getChildAt(i)).getText())) {
            i++;
        }
        drawer.performItemClick(drawer.getChildAt(i), i, i);
        layout.closeDrawer(GravityCompat.START, false);
        settle(5);
    }

    @Test
    public void memberLogsInFromTheDrawer() {
        Activity main = start();
        tapDrawerEntry(main, "Log in");
        // The drawer's Log in entry starts the login screen from main, so loginOpened reads main's
        // recorded intent.
        assertTrue(enter(loginOpened(main), "ana@example.com", "secret1").isFinishing());

        tapDrawerEntry(main, "My membership");
        // The member page shows the logged-in member's email.
        assertTrue(textsOnScreen(main).toString(), textsOnScreen(main).contains("ana@example.com"));
    }

    @Test
    public void pointsAreRefreshedAfterLogin() {
        Activity main = start();
        tapDrawerEntry(main, "Log in");
        assertTrue(enter(loginOpened(main), "ana@example.com", "secret1").isFinishing());

        // a purchase earns points on the server; the app reloads the member as after a purchase
        server.collection("members").get(0).getAsJsonObject().add("BalanceList",
                JsonParser.parseString("[{\"PointsRemaining\": 250, \"IsDefault\": true}]"));
        // The reload runs after the server's balance changes, and settle lets it finish, so the
        // membership page opened next shows the new 250 points.
        assertTrue(Injection.getInjector().getInstance(LoyaltyService.class).reloadLoyaltyDetails());
        settle(20);

        tapDrawerEntry(main, "My membership");
        assertTrue(textsOnScreen(main).toString(), textsOnScreen(main).contains("250 points"));
    }

    @Test
    public void memberLogsOut() {
        Activity flow = OrderTimeoutJobTest.adultTicket();
        // flow stands in for main here, so the login intent is read from the ticket page's
        // activity.
        logIn(flow, "ana@example.com", "secret1"); // as the ticket page's Log in button does

        // Taken before logout: a last anonymous login that is not earlier than this shows the
        // anonymous member was logged in during logout.
        DateTime before = DateTime.now();
        // clickMenuItem returns true only when the menu item was handled.
        assertTrue(shadowOf(flow).clickMenuItem(R.id.toolbar_logout_item));
        settle(20);

        LoyaltyMemberStorage stored = Injection.getInjector().getInstance(LoyaltyMemberStorage.class);
        assertFalse(stored.isMemberLoggedIn());
        // the anonymous member is logged in again
        assertFalse(stored.getLastLoginForMember(stored.getStoredAnonymousMemberId()).isBefore(before));
        // Logging out clears the member's fetched cards.
        assertFalse(Injection.getInjector().getInstance(DataProvider.class).getCardWalletData().hasData());
    }

    @Test
    public void wrongPasswordIsRefused() {
        Activity login = logIn(start(), "ana@example.com", "wrong");

        // A refused login leaves the login screen open, shows the toast, and keeps no member
        // logged in.
        assertFalse(login.isFinishing());
        assertEquals("Your email or password was not recognised.", ShadowToast.getTextOfLatestToast());
        assertFalse(Injection.getInjector().getInstance(LoyaltyService.class).isMemberLoggedIn());
    }
}
