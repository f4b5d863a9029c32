package nz.co.garlerex.android.movie.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PayForOrderTest;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine;
import nz.co.garlerex.android.movie.abc.statemachine.State;

/** Food and drink only, from the main screen's food action, picked up at the counter, and food for a booking. */
public class FoodOrderTest extends AppStart {

    @Test
    public void orderFoodForPickUp() {
        AppCompatActivity flow = openFoodAtHarbour();
        List<String> grid = textsOnScreen(flow);
        assertTrue(grid.toString(), grid.containsAll(List.of("Snacks", "Drinks", "Popcorn", "$6.50")));

        addFood(flow, "Popcorn");

        // Pick-up food goes straight to the summary; the server's order holds it.
        assertEquals(State.SUMMARY, Injection.getInjector().getInstance(IStateMachine.class).getCurrentState());
        List<Selection> food = Injection.getInjector().getInstance(OrderState.class).getSelectedConcessions().getSelections();
        assertEquals(1, food.size());
        assertEquals("Popcorn", food.get(0).getConcession().getDescription());
        assertEquals(650, serverOrder().get("TotalValueCents").getAsInt());
        List<String> summary = textsOnScreen(flow);
        assertTrue(summary.toString(), summary.containsAll(List.of("1 x Popcorn", "$6.50")));
    }

    /**
     * Ana's booking B0001 (its session brings food to the seats) gets a cola from its
     * "Add food" button, delivered to seat C4: the server's order holds it for that booking, and
     * once paid the booking's detail shows it.
     */
    @Test
    public void addFoodToABooking() {
        Activity booking = MyBookingsTest.openBooking("B0001");
        tap(booking, "Add food");
        FragmentActivity flow = Robolectric.buildActivity(PurchaseFlowActivity.class, shadowOf(booking).getNextStartedActivity()).setup().get();
        settle(20);
        addFood(flow, "Cola");
        tap(flow, "Delivered to your seat");
        settle(10);
        tap(flow, "Delivered to row C, seat 4");
        flow.findViewById(R.id.wizard_bottom_next_button).performClick();
        settle(10);

        assertEquals(State.SUMMARY, Injection.getInjector().getInstance(IStateMachine.class).getCurrentState());
        JsonObject order = serverOrder();
        assertEquals("B0001", order.get("LinkedBookingId").getAsString());
        assertEquals("Cola", order.getAsJsonArray("Concessions").get(0).getAsJsonObject().get("Description").getAsString());
        assertEquals(450, order.get("TotalValueCents").getAsInt());

        // paid with a new card, the booking's detail shows the cola at her seat
        flow.findViewById(R.id.wizard_bottom_next_button).performClick();
        settle(20);
        PayForOrderTest.payWithNewCard(flow, "4242424242424242");
        assertEquals(State.BOOKING_DETAIL, Injection.getInjector().getInstance(IStateMachine.class).getCurrentState());
        List<String> detail = textsOnScreen(flow);
        assertTrue(detail.toString(), detail.containsAll(List.of("B0001", "Payment successful", "1 x Cola\nDelivered to row C, seat 4")));

        ((ListView) flow.findViewById(R.id.leftDrawer)).performItemClick(null, 5, 0); // Purchases
        settle(30);
        assertEquals(State.BOOKING_LIST, Injection.getInjector().getInstance(IStateMachine.class).getCurrentState());
        assertTrue(textsOnScreen(flow).contains("Laugh Track"));
    }

    /**
     * A guest who picks a combo size that members get free (recognition at 0 points) pays its
     * full price: the popup's total shows it.
     */
    @Test
    public void guestPaysFullPriceForAnItemFreeToMembers() {
        server.collection("concessionTabs").get(0).getAsJsonObject().getAsJsonArray("concessionItems").add(JsonParser.parseString(
                "{\"id\": \"C03\", \"description\": \"Combo\", \"showPrice\": true, \"priceInCents\": 500, \"availableDeliveryMode\": 2,"
                + " \"alternateItems\": [{\"id\": \"C03L\", \"hopk\": \"C03L\", \"description\": \"Large combo\", \"showPrice\": true,"
                + " \"priceInCents\": 500, \"retailPriceInCents\": 500, \"recognitionPointsCost\": 0, \"availableDeliveryMode\": 2}]}"));
        AppCompatActivity flow = openFoodAtHarbour();
        tap(flow, "Combo");
        Intent popupIntent = shadowOf(flow).getNextStartedActivity();
        Activity popup = Robolectric.buildActivity(classOf(popupIntent), popupIntent).setup().get();
        settle(5);

        View row = find(popup.getWindow().getDecorView(), "Large combo");
        while (row.findViewById(R.id.increment_button) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.increment_button).performClick();
        settle(1);

        assertEquals("$5.00", ((TextView) popup.findViewById(R.id.total_cost)).getText().toString());
    }

    /** Opens food from the main screen's food action and picks Harbour Cinema. */
    private static AppCompatActivity openFoodAtHarbour() {
        Activity main = start();
        Injection.getInjector().getInstance(INavigationController.class).showFoodWizard();
        AppCompatActivity flow = Robolectric.buildActivity(PurchaseFlowActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle(10);
        tap(flow, "Harbour Cinema");
        settle(20);
        return flow;
    }

    /** Adds the item from its popup, as the grid opens it, and goes on from the grid. */
    private static void addFood(Activity flow, String item) {
        tap(flow, item);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(flow);
        Intent popupIntent = shadowOf(flow).getNextStartedActivity();
        ActivityController<? extends Activity> popup = Robolectric.buildActivity(classOf(popupIntent), popupIntent).setup();
        settle(5);
        // the item's rows (its name and quantity stepper) show
        RecyclerView rows = popup.get().findViewById(R.id.list);
        assertEquals(rows.getAdapter().getItemCount(), rows.getChildCount());
        popup.get().findViewById(R.id.commit_button).performClick();
        // the popup finishes itself: it goes, and the flow is in front again
        popup.pause();
        instrumentation.callActivityOnResume(flow);
        popup.stop().destroy();
        settle(5);
        flow.findViewById(R.id.wizard_bottom_next_button).performClick();
        settle(10);
    }

    private static JsonObject serverOrder() {
        return server.order(Injection.getInjector().getInstance(OrderState.class).getUserSessionId());
    }

    /** Taps the view showing the text, or the nearest clickable view around it. */
    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertTrue("nothing to tap showing " + text, view != null);
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
