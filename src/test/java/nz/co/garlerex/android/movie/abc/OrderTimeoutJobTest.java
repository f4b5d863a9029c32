/*
 * Drives the ticket purchase flow in Robolectric until one adult ticket is chosen, then checks two
 * ways an order can end or come back. adultTicket builds the flow activity from the intent that
 * the main screen starts and presses the adult row's increment, and both tests begin from that
 * state. clickText, find and adultRow find views by the text they show, then climb to a clickable
 * ancestor or to the row that holds the increment button. One test moves the main looper's clock
 * past the order timeout and follows the OK button home; the other leaves through the drawer and
 * comes back through it.
 */
package nz.co.garlerex.android.movie.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;

/**
 * An order's time runs out on its ticket page; the app says so and, on OK, leaves the
 * order for the home page. An order left for the film list comes back through the drawer's basket.
 */
public class OrderTimeoutJobTest extends AppStart {

    /**
     * Other tests use this too. The first view whose text matches is used; when it is a label
     * inside a row, the loop climbs to the nearest clickable ancestor so that the row's click
     * handler runs.
     */
    static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(20);
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals text,
     * or null. contentEquals compares characters, so styled text still matches, and hidden views
     * are searched as well.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** From the app's start: a film, its 6:30 PM session, an adult ticket; returns the flow. */
    static Activity adultTicket() {
        Activity main = start();
        clickText(main, "The Long Voyage");
        // Robolectric records the started intent but does not launch it, so the flow activity is
        // built from the intent by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity flow = Robolectric.buildActivity(PurchaseFlowActivity.class, next).setup().get();
        settle(20);
        clickText(flow, "6:30 PM");
        adultRow(flow).findViewById(R.id.increment_button).performClick();
        return flow;
    }

    private static View adultRow(Activity flow) {
        View adult = find(flow.getWindow().getDecorView(), "Adult");
        // Climbs from the "Adult" label until an ancestor contains an increment button, and takes
        // that ancestor as the ticket type's row.
        while (adult.findViewById(R.id.increment_button) == null) {
            adult = (View) adult.getParent();
        }
        return adult;
    }

    @Test
    public void timedOutOrderGoesHome() {
        Activity flow = adultTicket();
        flow.findViewById(R.id.btNextAction).performClick();
        settle(20);
        flow.onBackPressed();
        settle(5);
        OrderState order = Injection.getInjector().getInstance(OrderState.class);

        // The test expects the order timeout to have passed within the 601 seconds the clock
        // moves; by then the timeout value is cleared and the alert is showing.
        ShadowLooper.idleMainLooper(601, TimeUnit.SECONDS);

        assertNull(order.getOrderTimeoutDateTime().getValue());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Your order has timed out.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(1);
        assertEquals(MainActivity.class.getName(), shadowOf(flow).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void basketResumesTheOrder() {
        Activity flow = adultTicket();
        ListView drawer = flow.findViewById(R.id.leftDrawer);
        drawer.performItemClick(null, 1, 0); // Films: the order is left for the film list
        settle(20);
        // Null means no view in the window shows "Adult" any more, so the ticket page has gone.
        assertNull(find(flow.getWindow().getDecorView(), "Adult"));

        drawer.performItemClick(null, 4, 0); // Basket
        settle(20);

        TextView count = adultRow(flow).findViewById(R.id.quantity);
        // The quantity still reads 1, the single increment from adultTicket, so the order came
        // back unchanged.
        assertEquals("1", count.getText().toString());
    }
}
