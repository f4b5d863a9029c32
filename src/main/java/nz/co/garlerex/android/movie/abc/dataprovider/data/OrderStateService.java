package nz.co.garlerex.android.movie.abc.dataprovider.data;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;
import unnamed.SelectedSeat;

/** Starts new orders: afresh, or set up for buying food and drink. */
@Singleton
public class OrderStateService implements IOrderStateService {

    private final OrderState orderState;
    private final SessionData sessionData;

    @Inject
    public OrderStateService(OrderState orderState, SessionData sessionData) {
        this.orderState = orderState;
        this.sessionData = sessionData;
    }

    @Override
    public void reset() {
        orderState.reset();
    }

    /** A new food and drink order, picked up at the cinema. */
    @Override
    public void resetOrderStateForFoodPurchaseFlow(String cinemaId) {
        orderState.newOrder();
        orderState.getCinemaId().setValue(cinemaId);
        orderState.setCurrentFlowType(StateMachineFlowType.FoodAndDrink);
        orderState.saveState();
    }

    /** A new food and drink order, picked up at the cinema of a booking. */
    @Override
    public void resetOrderStateForFoodPurchaseFlowPickUp(String cinemaId) {
        resetOrderStateForFoodPurchaseFlow(cinemaId);
    }

    /**
     * A new food and drink order for a booking: at its cinema and session (known to the order from
     * here on), delivered to its seats, and linked to it.
     */
    @Override
    public void resetOrderStateForFoodPurchaseFlowExistingBooking(Booking booking) {
        orderState.newOrder();
        orderState.getCinemaId().setValue(booking.getCinema() != null ? booking.getCinema().getId() : null);
        Session session = booking.getSession(null);
        if (session != null) {
            sessionData.addSessions(Collections.singletonList(session));
            orderState.getFilmId().setValue(session.getFilm() != null ? session.getFilm().getId() : session.getFilmId());
            orderState.getIndexingSessionId().setValue(session.getID());
            orderState.getSelectedSeats().getValue().setSelectedSeats(toSelectedSeats(session.getSeats()));
        }
        orderState.setLinkedBookingId(booking.vistaBookingId);
        orderState.setCurrentFlowType(StateMachineFlowType.FoodAndDrinkExistingBooking);
        orderState.saveState();
    }

    private static List<SelectedSeat> toSelectedSeats(List<Seat> seats) {
        List<SelectedSeat> selected = new ArrayList<>();
        if (seats != null) {
            for (Seat seat : seats) {
                SelectedSeat selectedSeat = new SelectedSeat();
                selectedSeat.SeatLabel = seat.getSeatLabel();
                selectedSeat.AreaLabel = seat.getAreaLabel();
                selectedSeat.RowLabel = seat.getRowLabel();
                selectedSeat.SeatLabelExcludingRow = seat.getSeatNumber();
                selectedSeat.IsDeliverable = Boolean.TRUE.equals(seat.getIsDeliverable());
                selected.add(selectedSeat);
            }
        }
        return selected;
    }
}
