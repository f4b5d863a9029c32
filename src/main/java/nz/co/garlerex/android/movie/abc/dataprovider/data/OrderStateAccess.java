package nz.co.garlerex.android.movie.abc.dataprovider.data;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import org.joda.time.DateTime;

/** The current {@link OrderState} seen through plain values. */
@Singleton
public class OrderStateAccess implements IOrderStateReader, IOrderStateWriter {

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
        orderState.getCurrentlySelectedDate().commit(date);
    }
}
