/*
 * Drives the purchase flow's ticket page end to end under Robolectric, against a StandInServer
 * started once for the whole class. Each test reaches the page through ticketSelection, which
 * starts the app, taps a film, builds PurchaseFlowActivity from the intent the main screen
 * started, and taps a session. Taps go through row, clickText and find, which locate views by
 * their visible text and climb the view tree. AppStart.settle is called after each tap, before
 * anything is checked. Results are read from the injector's OrderState, IStateMachine and
 * IBookingDisplayData, and for the full purchase also from the server's copy of the order.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import nz.co.garlerex.android.framework.ui.seating.views.SeatingImageView;
import nz.co.garlerex.android.movie.abc.AppStart;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PayForOrderTest;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingInfoFragment;
import standin.server.StandInServer;

/**
 * Buying tickets: a film picked on the main screen, its 6:30 PM session at Harbour Cinema,
 * then the ticket types of that session, on to the paid booking.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyTicketsTest {

    /**
     * Shared by every test in the class: started before the first test and stopped after the last.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(0);
        // Set before any test starts the app, so every app instance the tests build sees this
        // server's address under the server URL property.
        System.setProperty(VistaSettings.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Two adults chosen and Next: the server's order holds them and the flow goes on to the seats;
     * then two seats, the food and the summary bring the order (tickets and seats) to the customer
     * details; the details entered, a new card pays it and the new booking shows.
     */
    @Test
    public void chosenTicketsGoToTheServersOrder() throws IOException {
        Activity flow = openTicketSelection();
        View next = flow.findViewById(R.id.btNextAction);
        assertFalse("Next needs a ticket", next.isEnabled());

        tapPlus(flow, "Adult");
        tapPlus(flow, "Adult");
        // Two adults come to $37.00. The server's order must show the same sum as 3700 cents,
        // which makes each adult ticket 1850.
        assertTrue(AppStart.textsOnScreen(flow).toString(), AppStart.textsOnScreen(flow).contains("$37.00"));
        next.performClick();
        AppStart.settle(20);

        // The server's order is looked up by the user session id that OrderState holds, so this
        // checks what the server has, not just the app's local selection.
        JsonObject order = server.order(Injection.getInjector().getInstance(OrderState.class).getUserSessionId());
        assertNotNull("no order on the server", order);
        assertEquals(3700, order.get("TotalValueCents").getAsInt());
        assertEquals(2, order.getAsJsonArray("Tickets").size());
        for (JsonElement ticket : order.getAsJsonArray("Tickets")) {
            // Both taps were on the Adult row, so every ticket carries the same type code, 0001.
            // noMoreThanTheMostTicketsAllowed reads the Adult count under that same code.
            assertEquals("0001", ticket.getAsJsonObject().get("TicketTypeCode").getAsString());
        }
        assertEquals(State.SEAT_SELECTION, Injection.getInjector().getInstance(IStateMachine.class).getCurrentState());
        // The seat page asks for as many seats as tickets were chosen, here 2.
        assertTrue(AppStart.textsOnScreen(flow).toString(), AppStart.textsOnScreen(flow).contains("Choose 2 seats"));

        // on through the seats, the food and the summary to the customer details
        SeatingImageView plan = (SeatingImageView) flow.findViewById(R.id.seating_image_view);
        // Row 0, columns 2 and 3 of the plan. The server's order later lists these two seats as A3
        // and A4.
        tapSeat(plan, 0, 2);
        tapSeat(plan, 0, 3);
        AppStart.settle(1);
        // Each step fails unless the state machine has reached the expected page before the next
        // tap.
        tapNext(flow, State.CONCESSION_GRID);
        tapNext(flow, State.SUMMARY);
        assertTrue(AppStart.textsOnScreen(flow).toString(), AppStart.textsOnScreen(flow).contains("2 x Adult"));
        tapNext(flow, State.CUSTOMER_DETAIL);
        // The server's order is read again once the details page is open, to check that both seats
        // arrived and that there are still exactly two tickets.
        order = server.order(Injection.getInjector().getInstance(OrderState.class).getUserSessionId());
        assertEquals("[\"A3\",\"A4\"]", order.get("Seats").toString());
        assertEquals(2, order.getAsJsonArray("Tickets").size());

        // the customer's details, then a new card pays: the server closes the order, the app keeps the booking
        String userSessionId = Injection.getInjector().getInstance(OrderState.class).getUserSessionId();
        ((TextView) flow.findViewById(R.id.first_name)).setText("Ana");
        ((TextView) flow.findViewById(R.id.last_name)).setText("Lee");
        ((TextView) flow.findViewById(R.id.email)).setText("ana@example.com");
        ((TextView) flow.findViewById(R.id.phone)).setText("021 555 0100");
        flow.findViewById(R.id.continue_button).performClick();
        AppStart.settle(20);
        assertEquals(State.PAYMENT_LIST, Injection.getInjector().getInstance(IStateMachine.class).getCurrentState());
        PayForOrderTest.payWithNewCard((FragmentActivity) flow, "4242424242424242");

        // Order details are read over the REST base that PayForOrderTest uses. OrderIdentifiers
        // carries the completion flag and the booking id checked below.
        JsonObject paid = PayForOrderTest.get(PayForOrderTest.REST + "order/details?userSessionId=" + userSessionId).getAsJsonObject("OrderIdentifiers");
        assertTrue(paid.toString(), paid.get("IsCompletedOrder").getAsBoolean());
        assertEquals(State.BOOKING_DETAIL, Injection.getInjector().getInstance(IStateMachine.class).getCurrentState());
        // The booking page is looked up by the fragment tag BOOKING_DETAIL.name().
        Fragment shown = ((FragmentActivity) flow).getSupportFragmentManager().findFragmentByTag(State.BOOKING_DETAIL.name());
        assertTrue(String.valueOf(shown), shown instanceof BookingInfoFragment);
        IBookingDisplayData.SelectedBooking booking = Injection.getInjector().getInstance(IBookingDisplayData.class).getSelectedBooking();
        assertTrue(booking.getShowPaymentSuccess());
        // The booking the app keeps must match the order the server closed: the same booking id,
        // and the 3700 cents of the two adult tickets.
        assertEquals(paid.get("VistaBookingId").getAsString(), booking.getBooking().vistaBookingId);
        assertEquals(3700, booking.getBooking().totalPurchaseValueCents);
        // its barcode's reference over the page
        assertTrue(AppStart.textsOnScreen(flow).toString(), AppStart.textsOnScreen(flow).contains(booking.getBooking().vistaBookingId));
    }

    /**
     * Taps the wizard's bottom Next and settles. It fails unless the state machine then reports
     * the expected state.
     */
    private static void tapNext(Activity flow, State expected) {
        flow.findViewById(R.id.wizard_bottom_next_button).performClick();
        AppStart.settle(20);
        assertEquals(expected, Injection.getInjector().getInstance(IStateMachine.class).getCurrentState());
    }

    /** Taps the seat at [row], [column] of the plan (drawn in SeatPlanImage cells of 40 pixels). */
    private static void tapSeat(SeatingImageView plan, int row, int column) {
        // Cell centres in image pixels: row 0, column 2 gives (2.5 × 40, 0.5 × 40) = (100, 20).
        float[] point = {(column + 0.5f) * 40, (row + 0.5f) * 40};
        // The image matrix maps image pixels to view pixels, so the tap lands on the seat however
        // the plan is scaled or shifted.
        plan.getImageMatrix().mapPoints(point);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make one tap, dispatched straight to the
        // plan view.
        plan.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        plan.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point[0], point[1], 0));
    }

    /** An order takes at most maxTicketsAllowed (10) tickets, whatever their types. */
    @Test
    public void noMoreThanTheMostTicketsAllowed() {
        Activity flow = openTicketSelection();
        // Eleven Adult taps and one Child tap ask for 12 tickets. The counts below show that both
        // the 11th Adult and the Child were refused, leaving 10 Adult.
        for (int i = 0; i < 11; i++) {
            tapPlus(flow, "Adult");
        }
        tapPlus(flow, "Child");

        OrderState orderState = Injection.getInjector().getInstance(OrderState.class);
        // The total counts every type, voucher tickets included, so the cap of 10 holds across
        // types.
        assertEquals(10, orderState.getSelectedTickets().getValue().getTotalCountIncludingVouchers());
        assertEquals(10, orderState.getSelectedTickets().getValue().getTicketTracker("0001").getTicketCount());
    }

    /** A partner card the cinema takes adds one ticket of the partner-card type to the order. */
    @Test
    public void partnerCardAddsOneTicket() {
        Activity flow = openTicketSelection();
        // The partner card row uses an add button rather than the increment the ticket-type rows
        // use, and the tap opens a dialog for the member card.
        row(flow, "Partner Card").findViewById(R.id.add_button).performClick();
        AppStart.settle(1);
        // The dialog the add opened. Its member card field gets 7001, and its login button,
        // reached as the first child of the spinner's container, is tapped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.third_party_entry_member_card)).setText("7001");
        ((ViewGroup) dialog.findViewById(R.id.fragment_component_loyalty_login_button_spinner).getParent()).getChildAt(0).performClick();
        AppStart.settle(20);

        OrderState orderState = Injection.getInjector().getInstance(OrderState.class);
        assertEquals(1, orderState.getSelectedTickets().getValue().getTicketTracker("0004").getTicketCount());
    }

    /** After the list is redrawn by another row's change, one tap of the partner card's add opens one dialog. */
    @Test
    public void partnerCardAddOpensOneDialogAfterTheListIsRedrawn() {
        Activity flow = openTicketSelection();
        // The Adult tap is the other row's change that redraws the list before the partner card's
        // add is tapped.
        tapPlus(flow, "Adult");
        // Counting the dialogs shown before the add, rather than checking only the latest one,
        // catches a second dialog opened by the same tap.
        int shown = ShadowDialog.getShownDialogs().size();
        row(flow, "Partner Card").findViewById(R.id.add_button).performClick();
        AppStart.settle(1);

        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    /** A voucher entered a second time is refused with a message and stays one ticket in the order. */
    @Test
    public void sameVoucherTwiceAddsOneTicket() {
        Activity flow = openTicketSelection();
        // the voucher entry is the list's last row, below the ticket types
        RecyclerView list = (RecyclerView) row(flow, "Adult").getParent();
        // Scrolling to the last adapter position lays out the voucher row, so its barcode field
        // can be found.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppStart.settle(1);
        for (int i = 0; i < 2; i++) {
            // Looked up again on each pass, so the second entry uses the barcode field that is on
            // screen after the first add.
            TextView barcode = (TextView) flow.findViewById(R.id.barcode);
            // The same barcode is entered twice. Each time, the add button found in the barcode
            // field's parent is tapped.
            barcode.setText("9300001234");
            ((View) barcode.getParent()).findViewById(R.id.add_button).performClick();
            AppStart.settle(20);
        }

        // The second add is refused with this toast, and the voucher is still counted once under
        // type 0004.
        assertEquals("This voucher has already been added.", ShadowToast.getTextOfLatestToast());
        OrderState orderState = Injection.getInjector().getInstance(OrderState.class);
        assertEquals(1, orderState.getSelectedTickets().getValue().getTicketTracker("0004").getTicketCount());
    }

    private static Activity openTicketSelection() {
        return ticketSelection().get();
    }

    /** The ticket page of The Long Voyage's 6:30 PM session at Harbour Cinema, from the main screen. */
    public static ActivityController<PurchaseFlowActivity> ticketSelection() {
        Activity main = AppStart.start();
        clickText(main, "The Long Voyage");
        AppStart.settle(2);
        // Robolectric records the started intent instead of launching the activity, so the flow
        // activity is built from that intent and taken through setup here.
        Intent flowIntent = shadowOf(main).getNextStartedActivity();
        assertNotNull("no purchase flow", flowIntent);
        ActivityController<PurchaseFlowActivity> flow = Robolectric.buildActivity(PurchaseFlowActivity.class, flowIntent).setup();
        AppStart.settle(20);
        // The session is picked by its time text on the flow's first page.
        clickText(flow.get(), "6:30 PM");
        AppStart.settle(20);
        // The controller is returned rather than the activity, so a caller can also drive the
        // activity's lifecycle.
        return flow;
    }

    private static void tapPlus(Activity flow, String ticketType) {
        // The row is found by the type's visible name, and its increment button is tapped once.
        row(flow, ticketType).findViewById(R.id.increment_button).performClick();
        AppStart.settle(1);
    }

    /** The ticket list's row of a ticket type. */
    private static View row(Activity flow, String ticketType) {
        View row = find(flow.getWindow().getDecorView(), ticketType);
        assertNotNull(ticketType + " in " + AppStart.textsOnScreen(flow), row);
        // Climbs from the matched text to the view whose parent is the RecyclerView, which is the
        // whole row, so that row's own buttons can be found inside it.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " in " + AppStart.textsOnScreen(activity), view);
        // Climbs to the nearest clickable ancestor. If none is clickable, it stops at the root
        // view and clicks that.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Depth-first, checking a view before its children in child order. It returns the first match,
     * or null when nothing matches.
     */
    private static View find(View view, String text) {
        // contentEquals compares characters, so styled text with the same characters still
        // matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
