package nz.co.garlerex.android.movie.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;

/** The member's bookings listed from the main screen, one opened, its food ordered to pick up, and shared. */
public class MyBookingsTest extends AppStart {

    /** Ana (seed.json) logged in, then her purchases as the app opens them (NavigationController.showPurchases). */
    static Activity openPurchases() {
        Activity main = start();
        Injection.getInjector().getInstance(LoyaltyService.class).loginLoyaltyMemberWithEmail("ana@example.com", "secret1", true);
        settle(20);
        Injection.getInjector().getInstance(INavigationController.class).showPurchases();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PurchaseFlowActivity.class.getName(), next.getComponent().getClassName());
        Activity purchases = Robolectric.buildActivity(PurchaseFlowActivity.class, next).setup().get();
        settle(30);
        return purchases;
    }

    @Test
    public void purchasesListTheMembersBookings() {
        List<String> texts = textsOnScreen(openPurchases());

        // B0001: Laugh Track at the second cinema
        assertTrue(texts.toString(), texts.contains("Laugh Track"));
    }

    /** A booking tapped in the list opens its details. */
    static Activity openBooking(String bookingId) {
        Activity purchases = openPurchases();
        withDescription(purchases.getWindow().getDecorView(), bookingId).performClick();
        settle(30);
        return purchases;
    }

    @Test
    public void tappedBookingShowsItsSeatsAndBarcode() {
        Activity page = openBooking("B0001");
        List<String> texts = textsOnScreen(page);
        assertTrue(texts.toString(), texts.contains("B0001"));
        // row C, seats 4 and 5
        assertTrue(texts.toString(), texts.contains("4, 5"));

        // back at the list, the booking's header went with its page
        page.onBackPressed();
        settle(10);
        assertFalse(textsOnScreen(page).toString(), textsOnScreen(page).contains("B0001"));
    }

    /**
     * Ana's popcorn to pick up (B0002): "Start my order" on its detail asks the server to
     * prepare it, and the detail shows the pick-up number the server gave.
     */
    @Test
    public void startMyOrderShowsThePickUpNumber() {
        Activity booking = openBooking("B0002");
        FoodOrderTest.tap(booking, "Start my order");
        settle(20);

        List<String> texts = textsOnScreen(booking);
        assertTrue(texts.toString(), texts.containsAll(List.of("Your order is on its way", "100001")));
        assertFalse(texts.toString(), texts.contains("Start my order"));
    }

    /** The booking's share action offers a text naming the film and cinema to the apps that share text. */
    @Test
    public void bookingIsShared() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "Share";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, chat);
        Activity booking = openBooking("B0001");

        shadowOf(booking).clickMenuItem(R.id.booking_details_actions_share);

        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("I'm going to see Laugh Track"));
        assertTrue(text, text.contains("Riverside Cinema"));
    }

    private static View withDescription(View view, String part) {
        if (view.getContentDescription() != null && view.getContentDescription().toString().contains(part)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withDescription(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
