/*
 * Builds a display model for one film session row from a Session, an order-state reader and a date
 * format provider. The constructor copies all fields up front, formats the showtime once, and
 * masks the sold-out state during the food-and-drink flow. Getters only return those copied
 * values, except isDeliveryTimePassed, which checks the clock on each call.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models;

import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.models.SoldOutStatus;

import org.joda.time.DateTime;

public class SessionItemModel {

    private final String       id;
    private final String       sessionId;
    private final String       timeFormatted;
    private final boolean      hasDeliverableArea;
    private final boolean      isAllocatedSeating;
    private final DateTime     deliveryEndTime;
    private final boolean      isDeliverable;
    private final SoldOutStatus soldOutStatus;

    private final Session session;

    public SessionItemModel(final Session session, final IOrderStateReader orderSate,
                            final IDateFormatProvider dateFormatProvider) {
        id = session.getID();
        sessionId = session.getSessionId();
        // The showtime is formatted once here, so later changes to the format provider do not
        // affect this model.
        timeFormatted = dateFormatProvider.getTimeFormat().format(session.getShowtime().toLocalDateTime().toDate());
        hasDeliverableArea = session.getHasDeliverableArea();
        isAllocatedSeating = session.getIsAllocatedSeating();
        deliveryEndTime = session.getDeliveryEndTime();
        isDeliverable = session.isDeliverable();
        // In the food-and-drink flow the session is always reported as not sold out, whatever the
        // session itself says.
        soldOutStatus = orderSate.isFoodAndDrinkFlow() ? SoldOutStatus.No : session.getSoldOutStatus();
        this.session = session;
    }

    public String getId() {
        return id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTimeFormatted() {
        return timeFormatted;
    }

    public boolean hasDeliverableArea() {
        return hasDeliverableArea;
    }

    public boolean isAllocatedSeating() {
        return isAllocatedSeating;
    }

    public DateTime getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public boolean isDeliverable() {
        return isDeliverable;
    }

    public SoldOutStatus getSoldOutStatus() {
        return soldOutStatus;
    }

    /**
     * Unlike the other getters, this compares against the current time on every call. It returns
     * false when there is no delivery end time.
     */
    public boolean isDeliveryTimePassed() {
        return deliveryEndTime != null && deliveryEndTime.isBeforeNow();
    }

    public Session getSession() {
        return session;
    }
}
