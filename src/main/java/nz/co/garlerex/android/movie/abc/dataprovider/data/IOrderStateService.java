package nz.co.garlerex.android.movie.abc.dataprovider.data;

/** Starts orders afresh. */
public interface IOrderStateService {

    /** Drops the current order and its user session. */
    void reset();

    void resetOrderStateForFoodPurchaseFlow(String cinemaId);

    void resetOrderStateForFoodPurchaseFlowPickUp(String cinemaId);

    void resetOrderStateForFoodPurchaseFlowExistingBooking(nz.co.garlerex.android.movie.abc.models.Booking booking);
}
