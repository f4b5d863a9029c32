/*
 * Opens the login screen from the app's start, follows Join to the sign-up activity built from the
 * recorded intent, fills in the four fields and submits. The sign-up screen is expected to finish
 * with RESULT_OK and to leave the member logged in through LoyaltyService with the first name that
 * was entered.
 */
package nz.co.garlerex.android.movie.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.signup.SignUpActivity;

/** Joining loyalty from the login screen; the new member is logged in. */
public class SignUpTest extends AppStart {

    @Test
    public void newMemberJoins() {
        Activity login = LoyaltyLoginTest.openLogin(start());
        // Join on the login screen starts SignUpActivity, which Robolectric records but does not
        // launch, so the activity is built by hand.
        Forms.click(login, "Join");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        Activity signUp = Robolectric.buildActivity(SignUpActivity.class, next).setup().get();

        Forms.type(signUp, "Email", "ben@example.com");
        Forms.type(signUp, "Password", "joined1");
        Forms.type(signUp, "First name", "Ben");
        Forms.type(signUp, "Last name", "Ng");
        // The sign-up form has its own Join button, clicked by its label like the one on the login
        // screen.
        Forms.click(signUp, "Join");
        settle(20);

        assertTrue(signUp.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
        LoyaltyService loyalty = Injection.getInjector().getInstance(LoyaltyService.class);
        assertTrue(loyalty.isMemberLoggedIn());
        assertEquals("Ben", loyalty.getCurrentLoyaltyMember().FirstName);
    }
}
