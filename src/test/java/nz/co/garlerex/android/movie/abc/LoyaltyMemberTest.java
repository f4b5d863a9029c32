/*
 * Runs one scenario on the member page after logging in. A new mobile number is saved, then the
 * password is changed. The change is proven both by verifyPassword and by a fresh login with the
 * new password. Fields and buttons are reached through Forms, by hint and by label.
 */
package nz.co.garlerex.android.movie.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The member page on the main screen (NavigationController.showLoyaltyMember) after logging in:
 * the member's details changed and saved, then the password changed from it.
 */
public class LoyaltyMemberTest extends AppStart {

    @Test
    public void memberChangesDetailsAndPassword() {
        Activity main = LoyaltyPagesTest.loggedIn();
        LoyaltyPagesTest.navigation().showLoyaltyMember();
        // showLoyaltyMember starts a new main screen, which followToMain builds from the recorded
        // intent.
        Activity page = LoyaltyPagesTest.followToMain(main);
        List<String> texts = textsOnScreen(page);
        assertTrue(texts.toString(), texts.contains("ana@example.com"));
        assertTrue(texts.toString(), texts.contains("Card 7000000001"));

        Forms.type(page, "Mobile phone", "021 555 0099");
        Forms.click(page, "Save");
        settle(20);
        // The toast confirms the save, and the service's current member holds the new number.
        assertEquals("Your details have been saved.", ShadowToast.getTextOfLatestToast());
        assertEquals("021 555 0099", LoyaltyPagesTest.loyalty().getCurrentLoyaltyMember().MobilePhone);

        Forms.click(page, "Change password");
        // The password fields appear only after Change password, so the screen settles before they
        // are typed into.
        settle(5);
        Forms.type(page, "Current password", "secret1");
        Forms.type(page, "New password", "secret2");
        Forms.type(page, "Confirm new password", "secret2");
        Forms.click(page, "Save");
        settle(20);
        assertTrue(LoyaltyPagesTest.loyalty().verifyPassword("secret2"));
        // Logging in again with secret2 proves the server now accepts the new password.
        assertTrue(LoyaltyLoginTest.logIn(page, "ana@example.com", "secret2").isFinishing());
    }
}
