/*
 * Opens the purchase flow's seat step against a server started once for the class through
 * AppStart, so seats sold in one test stay sold for the next. atSeatSelection puts a ticket order
 * in app state and also creates it on the server, then launches the flow at SEAT_SELECTION.
 * tapSeat turns a plan cell into a touch on the view. soldSeatsOnServer reads the plan back from
 * the server, and post acts for a second customer.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.seatselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;

import com.google.inject.Injector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.framework.model.seating.Row;
import nz.co.garlerex.android.framework.model.seating.Seat;
import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.framework.service.requests.AddTicketsRequest;
import nz.co.garlerex.android.framework.ui.seating.views.SeatingImageView;
import nz.co.garlerex.android.movie.abc.AppStart;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;
import nz.co.garlerex.android.movie.abc.service.restdata.IRestDataApi;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;

import unnamed.Area;
import unnamed.VoucherTicketType;

/** The seat step of buying tickets: the session's seat plan from the server, one seat chosen per ticket, held on the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SeatSelectionTest {

    @BeforeClass
    public static void startServer() throws IOException {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    @Test
    public void chosenSeatsAreHeldOnTheServerAndTheFlowGoesOn() {
        Activity flow = atSeatSelection(2);
        SeatingImageView plan = (SeatingImageView) flow.findViewById(R.id.seating_image_view);
        // the stand-in's plan: 5 rows of 8 seats
        BitmapDrawable drawn = (BitmapDrawable) plan.getDrawable();
        // The bitmap is one CELL_SIZE square per seat, so 8 columns by 5 rows set its size;
        // tapSeat relies on the same cell layout.
        assertEquals(8 * SeatPlanImage.CELL_SIZE, drawn.getBitmap().getWidth());
        assertEquals(5 * SeatPlanImage.CELL_SIZE, drawn.getBitmap().getHeight());
        assertTrue(AppStart.textsOnScreen(flow).contains("Choose 2 seats"));

        // Row 0, columns 2 and 3, are seats A3 and A4, which the step lists separated by a comma.
        tapSeat(plan, 0, 2);
        tapSeat(plan, 0, 3);
        AppStart.settle(1);
        assertTrue(AppStart.textsOnScreen(flow).contains("A3, A4"));
        Button next = (Button) flow.findViewById(R.id.wizard_bottom_next_button);
        // Two seats chosen for two tickets enables Next.
        assertTrue(next.isEnabled());
        next.performClick();
        AppStart.settle(20);

        // on to the food, or to the summary when the cinema sells none
        State after = Injection.getInjector().getInstance(IStateMachine.class).getCurrentState();
        // Either next state passes, but both seats must be sold on the server afterwards.
        assertTrue(after.name(), after == State.CONCESSION_GRID || after == State.SUMMARY);
        assertTrue(soldSeatsOnServer().containsAll(Arrays.asList("A3", "A4")));
    }

    @Test
    public void nextWaitsForASeatForEveryTicket() {
        Activity flow = atSeatSelection(2);
        SeatingImageView plan = (SeatingImageView) flow.findViewById(R.id.seating_image_view);
        // The sold seats are read before the tap so the test can show afterwards that nothing new
        // was held.
        List<String> soldBefore = soldSeatsOnServer();

        tapSeat(plan, 1, 0);
        AppStart.settle(1);
        Button next = (Button) flow.findViewById(R.id.wizard_bottom_next_button);
        // One seat for two tickets leaves Next disabled, and a click moves neither the machine nor
        // the server's seats.
        assertFalse(next.isEnabled());
        next.performClick();
        AppStart.settle(10);

        assertEquals(State.SEAT_SELECTION, Injection.getInjector().getInstance(IStateMachine.class).getCurrentState());
        assertEquals(soldBefore, soldSeatsOnServer());
    }

    @Test
    public void aSeatTakenMeanwhileIsRefusedAndThePlanLoadedAgain() throws IOException {
        Activity flow = atSeatSelection(1);
        SeatingImageView plan = (SeatingImageView) flow.findViewById(R.id.seating_image_view);
        // another customer holds A1 after this plan was drawn
        post("RESTTicketing.svc/order/tickets", "{\"UserSessionId\":\"other\",\"CinemaId\":\"0001\",\"SessionId\":\"1001\","
                + "\"TicketTypes\":[{\"TicketTypeCode\":\"0001\",\"Qty\":1}]}");
        post("RESTTicketing.svc/order/seats", "{\"UserSessionId\":\"other\",\"SelectedSeats\":[{\"RowLabel\":\"A\",\"SeatLabelExcludingRow\":\"1\"}]}");

        tapSeat(plan, 0, 0);
        AppStart.settle(1);
        flow.findViewById(R.id.wizard_bottom_next_button).performClick();
        AppStart.settle(20);

        // The server's refusal shows the seat_selection_failed toast and keeps the flow at
        // SEAT_SELECTION.
        assertEquals(flow.getString(R.string.seat_selection_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(State.SEAT_SELECTION, Injection.getInjector().getInstance(IStateMachine.class).getCurrentState());
        // the plan drawn again shows A1 taken: it can't be chosen
        tapSeat(plan, 0, 0);
        assertFalse(AppStart.textsOnScreen(flow).contains("A1"));
    }

    /**
     * Posts JSON straight to the server's web client path, bypassing the app's queue, and fails
     * the test on any status but 200.
     */
    private static void post(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                System.getProperty(VistaSettings.SERVER_URL_PROPERTY) + "/WSVistaWebClient/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    /** The film's session at the first cinema, its tickets in the server's order, and the flow's seat step opened. */
    private static Activity atSeatSelection(int tickets) {
        // The order is built through the injector before the activity exists. saveState stores it
        // so the flow can read it back, as a new OrderState does after a restart.
        Activity main = AppStart.start();
        Injector injector = Injection.getInjector();
        // Takes the first session for film HO00001 at cinema 0001; get throws, failing the test
        // here, if the server lists none.
        Session session = injector.getInstance(SessionData.class).getSessionsForFilm("HO00001").stream()
                .filter(s -> "0001".equals(s.getCinemaId())).findFirst().get();
        OrderState order = injector.getInstance(OrderState.class).newOrder();
        order.getCinemaId().setValue("0001");
        order.getFilmId().setValue("HO00001");
        order.getIndexingSessionId().setValue(session.getID());
        SessionTicketType adult = new SessionTicketType();
        adult.TicketTypeCode = "0001";
        adult.AreaCategoryCode = "0000000001";
        SelectedTickets.TicketTracker tracker = new SelectedTickets.TicketTracker(adult);
        tracker.setTicketCount(tickets);
        // One tracker with the given count is stored under its ticket type code among the selected
        // tickets.
        order.getSelectedTickets().getValue().getSelectedTickets().put(adult.TicketTypeCode, tracker);
        order.saveState();

        // the server's order, as the ticket page's Next makes it
        AddTicketsRequest request = RequestFactory.create(AddTicketsRequest.class, injector.getInstance(AppSettings.class));
        request.UserSessionId = order.getUserSessionId();
        request.CinemaId = "0001";
        request.SessionId = session.getSessionId();
        VoucherTicketType type = new VoucherTicketType();
        type.TicketTypeCode = adult.TicketTypeCode;
        type.Qty = tickets;
        request.TicketTypes = new VoucherTicketType[]{type};
        request.ReturnOrder = true;
        injector.getInstance(IRestTicketingApi.class).addTickets(request);
        AppStart.settle(5);

        // This call only starts an intent on main. The test takes that intent from main's shadow,
        // builds the activity itself, then settles so the plan loads.
        PurchaseFlowActivity.launchPurchaseActivitytoBookingDetails(main, StateMachineFlowType.FilmsFirst, State.SEAT_SELECTION, State.TICKET_LIST);
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity flow = Robolectric.buildActivity(PurchaseFlowActivity.class, intent).setup().get();
        AppStart.settle(10);
        return flow;
    }

    private static void tapSeat(SeatingImageView plan, int row, int column) {
        // Aims at the cell's centre: column 2, row 0 gives (2.5, 0.5) × CELL_SIZE in bitmap space.
        // The view's image matrix then maps that point to view coordinates.
        float[] point = {(column + 0.5f) * SeatPlanImage.CELL_SIZE, (row + 0.5f) * SeatPlanImage.CELL_SIZE};
        plan.getImageMatrix().mapPoints(point);
        // A down and an up at the same point and time make a tap.
        long now = SystemClock.uptimeMillis();
        plan.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        plan.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point[0], point[1], 0));
    }

    /** The seats the server's plan shows sold for the order's session. */
    private static List<String> soldSeatsOnServer() {
        // The layout arrives through a done callback into a one-slot array. settle gives the
        // request time, and assertNotNull fails the test if none came.
        Theatre[] plan = new Theatre[1];
        Injection.getInjector().getInstance(IRestDataApi.class).getSeatPlanLayout().done(theatre -> plan[0] = theatre);
        AppStart.settle(5);
        assertNotNull(plan[0]);
        List<String> sold = new ArrayList<>();
        for (Area area : plan[0].Areas) {
            for (Row row : area.Rows) {
                for (Seat seat : row.Seats) {
                    if (!seat.isAvailable()) {
                        // A seat's name is the row's physical name followed by the seat id, as in
                        // A3, matching the names the tests compare.
                        sold.add(row.PhysicalName + seat.Id);
                    }
                }
            }
        }
        return sold;
    }
}
