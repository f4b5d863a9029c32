/*
 * Read accessors for the parts a booking is built from: cinema, film, session, seats, tickets,
 * food, customer, points and delivery mode. It also has one write-back, setCompletedBookingId,
 * which records the id of the booking the order became.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.models.Customer;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.SelectedSeats;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;

/** The finished order, with plain values, as a booking is made from it. */
public interface IOrderState {

    String getSelectedCinemaId();

    String getSelectedFilmId();

    /**
     * Only the indexing session id is given here. IOrderStateReader also offers a ticketing
     * session id.
     */
    String getIndexingSessionId();

    List<Seat> getConfirmedSeats();

    double getTotalPointsCost();

    Customer getCustomerDetails();

    SelectedTickets getSelectedTickets();

    SelectedSeats getSelectedSeats();

    SelectedConcessions getSelectedConcessions();

    String getOrderComment();

    boolean isFoodAndDrinkFromExistingBooking();

    String getLinkedBookingId();

    int getConcessionDeliveryMode();

    void setCompletedBookingId(String vistaBookingId);
}
