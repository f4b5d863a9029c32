package nz.co.garlerex.android.movie.abc.dataprovider.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.models.Customer;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.SelectedSeats;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.purchaseflow.ISavedPurchaseFlowStateProvider;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;

/**
 * The purchase in progress: cinema, film, session, tickets, seats, the customer and the order's
 * reservation time, with the web-client user session the server keeps the order under. It is kept
 * in the preferences file named after this class: {@link Value#commit} and {@link #saveState()}
 * write it, {@link #restoreState()} reads it back.
 */
@Singleton
public class OrderState implements UserSessionProvider, ISavedPurchaseFlowStateProvider {

    /** A value of the order; {@link #commit} also saves the order. */
    public class Value<T> {
        private T value;

        Value(T value) {
            this.value = value;
        }

        public T getValue() {
            return value;
        }

        public void setValue(T value) {
            this.value = value;
        }

        public void commit(T value) {
            this.value = value;
            saveState();
        }
    }

    private static final String STATE_KEY = "state";
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, (JsonSerializer<DateTime>) (src, type, context) -> new JsonPrimitive(src.toString()))
            .registerTypeAdapter(DateTime.class, (JsonDeserializer<DateTime>) (json, type, context) -> DateTime.parse(json.getAsString()))
            .create();

    private final Context context;
    private final SessionData sessionData;
    private final SelectedConcessions selectedConcessions;

    private final Value<String> cinemaId = new Value<>(null);
    private final Value<String> filmId = new Value<>(null);
    private final Value<String> indexingSessionId = new Value<>(null);
    private final Value<SelectedTickets> selectedTickets = new Value<>(new SelectedTickets());
    private final Value<SelectedSeats> selectedSeats = new Value<>(new SelectedSeats());
    private final Value<DateTime> orderTimeoutDateTime = new Value<>(null);
    private final Value<DateTime> currentlySelectedDate = new Value<>(null);
    private final Value<Boolean> prompted3DGlassesAlready = new Value<>(false);
    private final Value<String> zipCode = new Value<>(null);
    private final Value<String> customerEmail = new Value<>(null);
    private final Value<String> customerPhoneNumber = new Value<>(null);
    private final Value<String> customerFirstName = new Value<>(null);
    private final Value<String> customerLastName = new Value<>(null);

    private String userSessionId;
    private StateMachineFlowType currentFlowType;
    private List<Seat> confirmedSeats = new ArrayList<>();
    private String linkedBookingId;
    private int concessionDeliveryMode;
    private String orderComment;
    private String completedBookingId;
    private SavedPurchaseFlowState savedPurchaseFlowState;

    @Inject
    public OrderState(Context context, SessionData sessionData, SelectedConcessions selectedConcessions) {
        this.context = context.getApplicationContext();
        this.sessionData = sessionData;
        this.selectedConcessions = selectedConcessions;
        restoreState();
    }

    public Value<String> getCinemaId() {
        return cinemaId;
    }

    public Value<String> getFilmId() {
        return filmId;
    }

    /** Id of the chosen session in the app's session list. */
    public Value<String> getIndexingSessionId() {
        return indexingSessionId;
    }

    public Value<SelectedTickets> getSelectedTickets() {
        return selectedTickets;
    }

    public Value<SelectedSeats> getSelectedSeats() {
        return selectedSeats;
    }

    /** When the server lets the order's tickets and seats go; null when nothing is reserved. */
    public Value<DateTime> getOrderTimeoutDateTime() {
        return orderTimeoutDateTime;
    }

    /** The day chosen in the film and session lists. */
    public Value<DateTime> getCurrentlySelectedDate() {
        return currentlySelectedDate;
    }

    public Value<Boolean> prompted3DGlassesAlready() {
        return prompted3DGlassesAlready;
    }

    public Value<String> getZipCode() {
        return zipCode;
    }

    public Value<String> getCustomerEmail() {
        return customerEmail;
    }

    public Value<String> getCustomerPhoneNumber() {
        return customerPhoneNumber;
    }

    public Value<String> getCustomerFirstName() {
        return customerFirstName;
    }

    public Value<String> getCustomerLastName() {
        return customerLastName;
    }

    /** The web-client user session the server keeps this order under; made on first use. */
    @Override
    public String getUserSessionId() {
        if (userSessionId == null) {
            resetUserSession();
        }
        return userSessionId;
    }

    /** Starts a new user session, so the server starts a new order. */
    public void resetUserSession() {
        userSessionId = UUID.randomUUID().toString().replace("-", "");
        saveState();
    }

    public String getSelectedCinemaId() {
        return cinemaId.getValue();
    }

    public String getSelectedFilmId() {
        return filmId.getValue();
    }

    /** Id of the chosen session at the cinema (the ticketing system's), or null. */
    public String getTicketingSessionId() {
        String id = indexingSessionId.getValue();
        Session session = id == null ? null : sessionData.getSessionForId(id);
        return session == null ? null : session.getSessionId();
    }

    public String getCustomerZipCode() {
        return zipCode.getValue();
    }

    public Customer getCustomerDetails() {
        return new Customer(customerFirstName.getValue(), customerLastName.getValue(), customerEmail.getValue(),
                customerPhoneNumber.getValue(), zipCode.getValue());
    }

    /** Loyalty points the chosen tickets and food cost. */
    public double getOrderTotalPoints() {
        double points = selectedConcessions.getTotalPointsCost();
        for (SelectedTickets.TicketTracker tracker : selectedTickets.getValue().getSelectedTickets().values()) {
            SessionTicketType type = tracker.getType();
            if (type.LoyaltyPointsCost != null) {
                points += type.LoyaltyPointsCost * tracker.getTicketCount();
            }
        }
        return points;
    }

    public SelectedConcessions getSelectedConcessions() {
        return selectedConcessions;
    }

    public void setCurrentFlowType(StateMachineFlowType flowType) {
        currentFlowType = flowType;
    }

    public StateMachineFlowType getCurrentFlowType() {
        return currentFlowType;
    }

    /** Whether the order is of food and drink only (picked up, or delivered to a booking's seats). */
    public boolean isFoodAndDrinkFlow() {
        return currentFlowType == StateMachineFlowType.FoodAndDrink
                || currentFlowType == StateMachineFlowType.FoodAndDrinkExistingBooking;
    }

    public boolean isFoodAndDrinkFromExistingBooking() {
        return currentFlowType == StateMachineFlowType.FoodAndDrinkExistingBooking;
    }

    /** An order is in progress while the server holds it: its reservation has not run out. */
    public boolean orderInProgress() {
        DateTime timeout = orderTimeoutDateTime.getValue();
        return timeout != null && timeout.isAfterNow();
    }

    /** Seats the server confirmed for the order. */
    public List<Seat> getConfirmedSeats() {
        return confirmedSeats;
    }

    public void setConfirmedSeats(List<Seat> seats) {
        confirmedSeats = seats == null ? new ArrayList<Seat>() : new ArrayList<>(seats);
    }

    /** The booking whose seats the food of this order goes to. */
    public String getLinkedBookingId() {
        return linkedBookingId;
    }

    public void setLinkedBookingId(String bookingId) {
        linkedBookingId = bookingId;
    }

    /** How the order's food is handed over, for items that leave it to the order. */
    public int getConcessionDeliveryMode() {
        return concessionDeliveryMode;
    }

    public void setConcessionDeliveryMode(int mode) {
        concessionDeliveryMode = mode;
    }

    public String getOrderComment() {
        return orderComment;
    }

    public void setOrderComment(String comment) {
        orderComment = comment;
    }

    /** The booking the last completed order became. */
    public String getCompletedBookingId() {
        return completedBookingId;
    }

    public void setCompletedBookingId(String bookingId) {
        completedBookingId = bookingId;
        saveState();
    }

    /** The purchase flow the order is being made in, so the basket can take the user back to it. */
    @Override
    public SavedPurchaseFlowState getSavedPurchaseFlowState() {
        return savedPurchaseFlowState;
    }

    public void setSavedPurchaseFlowState(SavedPurchaseFlowState state) {
        savedPurchaseFlowState = state;
    }

    /** Clears the order (the user session and the chosen date stay) and returns this order. */
    public OrderState newOrder() {
        cinemaId.setValue(null);
        filmId.setValue(null);
        indexingSessionId.setValue(null);
        selectedTickets.setValue(new SelectedTickets());
        selectedSeats.setValue(new SelectedSeats());
        orderTimeoutDateTime.setValue(null);
        prompted3DGlassesAlready.setValue(false);
        zipCode.setValue(null);
        customerEmail.setValue(null);
        customerPhoneNumber.setValue(null);
        customerFirstName.setValue(null);
        customerLastName.setValue(null);
        currentFlowType = null;
        confirmedSeats = new ArrayList<>();
        linkedBookingId = null;
        concessionDeliveryMode = 0;
        orderComment = null;
        savedPurchaseFlowState = null;
        selectedConcessions.clear();
        saveState();
        return this;
    }

    /** Fills the customer in from the details the user last entered, and returns this order. */
    public OrderState populateCustomerDetails(UserSettings userSettings) {
        UserSettings.CustomerDetail detail = userSettings.getCustomerDetail();
        if (detail != null) {
            customerFirstName.setValue(detail.getFirstName());
            customerLastName.setValue(detail.getLastName());
            customerEmail.setValue(detail.getEmail());
            customerPhoneNumber.setValue(detail.getPhone());
        }
        return this;
    }

    /** Drops the order and its user session. */
    public void reset() {
        userSessionId = null;
        newOrder();
    }

    public void saveState() {
        Stored stored = new Stored();
        stored.cinemaId = cinemaId.getValue();
        stored.filmId = filmId.getValue();
        stored.indexingSessionId = indexingSessionId.getValue();
        stored.selectedTickets = selectedTickets.getValue();
        stored.selectedSeats = selectedSeats.getValue();
        stored.orderTimeoutDateTime = orderTimeoutDateTime.getValue();
        stored.currentlySelectedDate = currentlySelectedDate.getValue();
        stored.prompted3DGlassesAlready = prompted3DGlassesAlready.getValue();
        stored.zipCode = zipCode.getValue();
        stored.customerEmail = customerEmail.getValue();
        stored.customerPhoneNumber = customerPhoneNumber.getValue();
        stored.customerFirstName = customerFirstName.getValue();
        stored.customerLastName = customerLastName.getValue();
        stored.userSessionId = userSessionId;
        stored.currentFlowType = currentFlowType;
        stored.confirmedSeats = confirmedSeats;
        stored.linkedBookingId = linkedBookingId;
        stored.concessionDeliveryMode = concessionDeliveryMode;
        stored.orderComment = orderComment;
        stored.completedBookingId = completedBookingId;
        stored.savedPurchaseFlowState = savedPurchaseFlowState;
        preferences().edit().putString(STATE_KEY, GSON.toJson(stored)).apply();
    }

    /** Reads the saved order back; without one, the order stays as it is. */
    public void restoreState() {
        String json = preferences().getString(STATE_KEY, null);
        if (json == null) {
            return;
        }
        Stored stored = GSON.fromJson(json, Stored.class);
        cinemaId.setValue(stored.cinemaId);
        filmId.setValue(stored.filmId);
        indexingSessionId.setValue(stored.indexingSessionId);
        selectedTickets.setValue(stored.selectedTickets != null ? stored.selectedTickets : new SelectedTickets());
        selectedSeats.setValue(stored.selectedSeats != null ? stored.selectedSeats : new SelectedSeats());
        orderTimeoutDateTime.setValue(stored.orderTimeoutDateTime);
        currentlySelectedDate.setValue(stored.currentlySelectedDate);
        prompted3DGlassesAlready.setValue(stored.prompted3DGlassesAlready);
        zipCode.setValue(stored.zipCode);
        customerEmail.setValue(stored.customerEmail);
        customerPhoneNumber.setValue(stored.customerPhoneNumber);
        customerFirstName.setValue(stored.customerFirstName);
        customerLastName.setValue(stored.customerLastName);
        userSessionId = stored.userSessionId;
        currentFlowType = stored.currentFlowType;
        confirmedSeats = stored.confirmedSeats != null ? stored.confirmedSeats : new ArrayList<Seat>();
        linkedBookingId = stored.linkedBookingId;
        concessionDeliveryMode = stored.concessionDeliveryMode;
        orderComment = stored.orderComment;
        completedBookingId = stored.completedBookingId;
        savedPurchaseFlowState = stored.savedPurchaseFlowState;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(OrderState.class.getName(), Context.MODE_PRIVATE);
    }

    /** The saved form of the order. */
    static class Stored {
        String cinemaId;
        String filmId;
        String indexingSessionId;
        SelectedTickets selectedTickets;
        SelectedSeats selectedSeats;
        DateTime orderTimeoutDateTime;
        DateTime currentlySelectedDate;
        boolean prompted3DGlassesAlready;
        String zipCode;
        String customerEmail;
        String customerPhoneNumber;
        String customerFirstName;
        String customerLastName;
        String userSessionId;
        StateMachineFlowType currentFlowType;
        List<Seat> confirmedSeats;
        String linkedBookingId;
        int concessionDeliveryMode;
        String orderComment;
        String completedBookingId;
        SavedPurchaseFlowState savedPurchaseFlowState;
    }
}
