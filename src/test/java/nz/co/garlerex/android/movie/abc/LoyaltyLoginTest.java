package nz.co.garlerex.android.movie.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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
 * Job 17: logging in to loyalty from the main screen (the member's saved cards are fetched), a
 * wrong password refused, and logging out from the toolbar menu on the ticket page.
 */
public class LoyaltyLoginTest extends AppStart {

    /** The login screen as the app opens it (NavigationController.showLogin) over the main screen. */
    static Activity openLogin(Activity main) {
        Injection.getInjector().getInstance(INavigationController.class).showLogin(0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoyaltyLoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoyaltyLoginActivity.class, next).setup().get();
    }

    static Activity logIn(Activity main, String email, String password) {
        Activity login = openLogin(main);
        Forms.type(login, "Email", email);
        Forms.type(login, "Password", password);
        Forms.click(login, "Log in");
        settle(20);
        return login;
    }

    @Test
    public void memberLogsIn() {
        Activity login = logIn(start(), "ana@example.com", "secret1");

        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        LoyaltyService loyalty = Injection.getInjector().getInstance(LoyaltyService.class);
        assertTrue(loyalty.isMemberLoggedIn());
        assertEquals("Ana", loyalty.getCurrentLoyaltyMember().FirstName);
        assertEquals("************1111", Injection.getInjector().getInstance(DataProvider.class)
                .getCardWalletData().getData().get(0).getMaskedCardNumber());
    }

    @Test
    public void memberLogsOut() {
        Activity flow = OrderTimeoutJobTest.adultTicket();
        logIn(flow, "ana@example.com", "secret1"); // as the ticket page's Log in button does

        DateTime before = DateTime.now();
        assertTrue(shadowOf(flow).clickMenuItem(R.id.toolbar_logout_item));
        settle(20);

        LoyaltyMemberStorage stored = Injection.getInjector().getInstance(LoyaltyMemberStorage.class);
        assertFalse(stored.isMemberLoggedIn());
        // the anonymous member is logged in again
        assertFalse(stored.getLastLoginForMember(stored.getStoredAnonymousMemberId()).isBefore(before));
        assertFalse(Injection.getInjector().getInstance(DataProvider.class).getCardWalletData().hasData());
    }

    @Test
    public void wrongPasswordIsRefused() {
        Activity login = logIn(start(), "ana@example.com", "wrong");

        assertFalse(login.isFinishing());
        assertEquals("Your email or password was not recognised.", ShadowToast.getTextOfLatestToast());
        assertFalse(Injection.getInjector().getInstance(LoyaltyService.class).isMemberLoggedIn());
    }
}
