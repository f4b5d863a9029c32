package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.inject.Injector;
import com.stripe.android.model.Card;

import io.card.payment.CardIOActivity;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.abc.AppStart;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.BookingService;
import nz.co.garlerex.android.movie.abc.appservice.SessionService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.WizardTicketSelectionPresenter;
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils;

/**
 * Paying for an order, and paying with a saved card: from the app's start, an order
 * of two adult tickets is open on the server; the payment screen pays it with a card (a new card
 * paying is at the end of BuyTicketsTest's path).
 */
public class PayForOrderTest extends AppStart {

    public static final String REST = "/WSVistaWebClient/RESTTicketing.svc/";

    /** The user session the server keeps the order under (the app starts a new one once paid). */
    private String userSessionId;

    /** The purchase flow that openPaymentScreen opened, to take it to the background and back. */
    private ActivityController<PurchaseFlowActivity> flow;

    /** The app's database outlives a test here: a paid booking about to start would open at the next launch. */
    @After
    public void deleteBookings() {
        Injection.getInjector().getInstance(BookingService.class).deleteMemberBookings(null, false);
    }

    /** A declined card: the screen shows why, and the order stays open to pay another way. */
    @Test
    public void declinedCardLeavesTheOrderOpen() throws IOException {
        FragmentActivity screen = openPaymentScreen(start(), "1001");

        payWithNewCard(screen, "4000000000000002");

        List<String> alert = alertTexts(screen);
        assertTrue(alert.toString(), alert.contains(screen.getString(R.string.payment_declined_title)));
        assertTrue(get(REST + "order/details?userSessionId=" + userSessionId).get("Result").getAsInt() != 0);
        assertEquals(State.PAYMENT_LIST, Injection.getInjector().getInstance(IStateMachine.class).getCurrentState());
    }

    /**
     * The member's saved card shows on the payment screen once the member has logged in,
     * and pays the order.
     */
    @Test
    public void savedCardOfTheMemberPays() throws IOException {
        Activity main = start();
        Injection.getInjector().getInstance(IServiceTaskManager.class).loginLoyaltyMemberWithUsername("ana", "secret1");
        settle(20);
        FragmentActivity screen = openPaymentScreen(main, "1001");

        assertTrue(textsOnScreen(screen).toString(), textsOnScreen(screen).contains("**** 1111"));
        IPaymentOptionsListViewModel viewModel = paymentViewModel(screen);
        for (Object row : viewModel.getRowModels()) {
            if (row instanceof ISavedCardPaymentOptionViewModel) {
                ((ISavedCardPaymentOptionViewModel) row).select();
            }
        }
        tapPay(screen);

        JsonObject details = get(REST + "order/details?userSessionId=" + userSessionId);
        assertTrue(details.toString(), details.getAsJsonObject("OrderIdentifiers").get("IsCompletedOrder").getAsBoolean());
    }

    /**
     * A session starting within the hour, paid by card: its booking page stays up when the app
     * comes back to the front (the booking's update check reads the session's end), and Add to
     * calendar inserts an event from the showtime to its end (the film's 128 minutes later).
     */
    @Test
    public void paidSessionWithinTheHourGoesToTheCalendar() throws IOException {
        DateTime showtime = DateTime.now().plusMinutes(30).withSecondOfMinute(0).withMillisOfSecond(0);
        JsonObject soon = server.collection("sessions").get(0).getAsJsonObject().deepCopy();
        soon.addProperty("sessionId", "1009");
        soon.addProperty("dayOffset", Days.daysBetween(LocalDate.now(), showtime.toLocalDate()).getDays());
        soon.addProperty("time", showtime.toString("HH:mm"));
        server.collection("sessions").add(soon);
        Activity main = start();
        // the sessions of its day (tomorrow's, when run just before midnight), as picking that day loads them
        Injection.getInjector().getInstance(SessionService.class).getSessionsForDateAndCinemas(showtime, "0001");
        settle(10);
        FragmentActivity screen = openPaymentScreen(main, "1009");
        payWithNewCard(screen, "4242424242424242");
        assertEquals(State.BOOKING_DETAIL, Injection.getInjector().getInstance(IStateMachine.class).getCurrentState());

        flow.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        flow.start().resume();
        settle(10);
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        assertTrue(shadowOf(screen).clickMenuItem(R.id.booking_details_actions_add_to_calendar));
        settle(1);

        Intent calendar = shadowOf(screen).getNextStartedActivity();
        assertNotNull(calendar);
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals(showtime.getMillis(), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(showtime.plusMinutes(128).getMillis(), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
    }

    /**
     * The user opens the card scanner from the payment screen and backs out of it: the scan button
     * then opens the scanner again (the first scan's request is over once its result came back).
     */
    @Test
    public void cardScannerOpensAgainAfterAScan() {
        FragmentActivity screen = openPaymentScreen(start(), "1001");
        View scan = screen.findViewById(R.id.scane_credit_card);
        ((View) scan.getParent().getParent()).performClick();
        settle(1);

        scan.performClick();
        Intent scanner = shadowOf(screen).getNextStartedActivity();
        assertEquals(CardIOActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(screen).receiveResult(scanner, Activity.RESULT_CANCELED, null);
        settle(1);

        scan.performClick();
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertNotNull(again);
        assertEquals(CardIOActivity.class.getName(), again.getComponent().getClassName());
        shadowOf(screen).receiveResult(again, Activity.RESULT_CANCELED, null);
    }

    /**
     * Leaves an order of two adult tickets for a session of The Long Voyage at the Harbour Cinema
     * (1001: today's 18:30) as the session and ticket steps do (the session and tickets in the order
     * state, the tickets in the server's order), then opens the purchase flow at its payment step.
     */
    private FragmentActivity openPaymentScreen(Activity main, String sessionId) {
        Injector injector = Injection.getInjector();
        Session session = null;
        for (Session loaded : injector.getInstance(SessionData.class).getSessionsForFilm("HO00001")) {
            if (sessionId.equals(loaded.getSessionId())) {
                session = loaded;
            }
        }
        assertNotNull(session);
        OrderState orderState = injector.getInstance(OrderState.class);
        userSessionId = orderState.getUserSessionId();
        orderState.getCinemaId().setValue(session.getCinemaId());
        orderState.getFilmId().setValue(session.getFilmId());
        orderState.getIndexingSessionId().commit(session.getID());
        List<SessionTicketType> types = new ArrayList<>();
        injector.getInstance(IServiceTaskManager.class).getTicketsForSession(session.getID()).done(types::addAll);
        settle(10);
        SelectedTickets.TicketTracker adults = new SelectedTickets.TicketTracker(types.get(0));
        adults.setTicketCount(2);
        orderState.getSelectedTickets().getValue().getSelectedTickets().put(adults.getType().TicketTypeCode, adults);
        WizardTicketSelectionPresenter tickets = injector.getInstance(WizardTicketSelectionPresenter.class);
        tickets.updateSelectedTicketsInOrderState();
        tickets.commitChanges();
        settle(10);

        PurchaseFlowActivity.launchPurchaseActivitytoBookingDetails(main, StateMachineFlowType.FilmsFirst, State.PAYMENT_LIST, State.SUMMARY);
        Intent intent = shadowOf(main).getNextStartedActivity();
        flow = Robolectric.buildActivity(PurchaseFlowActivity.class, intent).setup();
        settle(10);
        return flow.get();
    }

    private static IPaymentOptionsListViewModel paymentViewModel(FragmentActivity screen) {
        Fragment payment = screen.getSupportFragmentManager().findFragmentByTag(State.PAYMENT_LIST.name());
        assertNotNull(payment);
        return ViewModelUtils.INSTANCE.findOrInjectViewModel(payment, IPaymentOptionsListViewModel.class, null);
    }

    /** Picks the new card option, enters the card as its form does, and pays. */
    public static void payWithNewCard(FragmentActivity screen, String cardNumber) {
        IPaymentOptionsListViewModel viewModel = paymentViewModel(screen);
        ICreditCardPaymentOptionViewModel card = null;
        for (Object row : viewModel.getRowModels()) {
            if (row instanceof ICreditCardPaymentOptionViewModel) {
                card = (ICreditCardPaymentOptionViewModel) row;
            }
        }
        assertNotNull(viewModel.getRowModels().toString(), card);
        card.select();
        card.getCardHolder().set("Ana Lee");
        card.getCard().set(new Card(cardNumber, 12, 2030, "123"));
        tapPay(screen);
    }

    /** Accepts the terms and taps pay. */
    private static void tapPay(FragmentActivity screen) {
        settle(1);
        screen.findViewById(R.id.terms_checkbox).performClick();
        screen.findViewById(R.id.pay_now_button).performClick();
        settle(30);
    }

    private static List<String> alertTexts(FragmentActivity screen) {
        List<String> texts = new ArrayList<>();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                collectTexts(dialog.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static JsonObject get(String path) throws IOException {
        URL url = new URL(System.getProperty(VistaSettings.SERVER_URL_PROPERTY) + path);
        try (InputStream in = url.openStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }
}
