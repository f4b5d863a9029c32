/*
 * Gives the order state as plain values to code that reads and writes it through IOrderState,
 * IOrderStateReader and IOrderStateWriter. Each method passes straight to the injected OrderState.
 * Where OrderState keeps a value in a holder (the indexing session id, the selected tickets and
 * the selected seats), the holder's current value is unwrapped with getValue(). The selected date
 * is written with commit on its holder. As a Guice singleton, the one instance the injector hands
 * out keeps the OrderState it was built with, so every caller given it reads and writes that same
 * order.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import org.joda.time.DateTime;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.models.Customer;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.SelectedSeats;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;

/** The current {@link OrderState} seen through plain values. */
@Singleton
public class OrderStateAccess implements IOrderState, IOrderStateReader, IOrderStateWriter {

    /**
     * The only state in this class; every read and write below goes to it.
     */
    private final OrderState orderState;

    @Inject
    public OrderStateAccess(OrderState orderState) {
        this.orderState = orderState;
    }

    @Override
    public String getUserSessionId() {
        return orderState.getUserSessionId();
    }

    @Override
    public String getSelectedCinemaId() {
        return orderState.getSelectedCinemaId();
    }

    @Override
    public String getTicketingSessionId() {
        return orderState.getTicketingSessionId();
    }

    @Override
    public String getIndexingSessionId() {
        // Returns the holder's current value rather than the holder, so callers cannot change the
        // id through this method.
        return orderState.getIndexingSessionId().getValue();
    }

    @Override
    public String getCustomerZipCode() {
        return orderState.getCustomerZipCode();
    }

    @Override
    public String getOrderComment() {
        return orderState.getOrderComment();
    }

    @Override
    public boolean isFoodAndDrinkFlow() {
        return orderState.isFoodAndDrinkFlow();
    }

    @Override
    public void setSelectedDate(DateTime date) {
        // Writes through the date holder's commit, which is the only path to the selected date in
        // this class.
        orderState.getCurrentlySelectedDate().commit(date);
    }

    @Override
    public String getSelectedFilmId() {
        return orderState.getSelectedFilmId();
    }

    @Override
    public List<Seat> getConfirmedSeats() {
        return orderState.getConfirmedSeats();
    }

    @Override
    public double getTotalPointsCost() {
        // Reads the order's total in points; the method name differs from OrderState's getter, but
        // the value is passed on unchanged.
        return orderState.getOrderTotalPoints();
    }

    @Override
    public Customer getCustomerDetails() {
        return orderState.getCustomerDetails();
    }

    @Override
    public SelectedTickets getSelectedTickets() {
        return orderState.getSelectedTickets().getValue();
    }

    @Override
    public SelectedSeats getSelectedSeats() {
        return orderState.getSelectedSeats().getValue();
    }

    @Override
    public SelectedConcessions getSelectedConcessions() {
        return orderState.getSelectedConcessions();
    }

    @Override
    public boolean isFoodAndDrinkFromExistingBooking() {
        return orderState.isFoodAndDrinkFromExistingBooking();
    }

    @Override
    public String getLinkedBookingId() {
        return orderState.getLinkedBookingId();
    }

    @Override
    public int getConcessionDeliveryMode() {
        return orderState.getConcessionDeliveryMode();
    }

    @Override
    public void setCompletedBookingId(String vistaBookingId) {
        // The finished booking's id is stored as the order's completed booking id.
        orderState.setCompletedBookingId(vistaBookingId);
    }
}
