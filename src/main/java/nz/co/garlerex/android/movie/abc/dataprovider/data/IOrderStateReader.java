/*
 * Query-only view of the order in progress, including the user session id and both kinds of
 * session id. It declares no setters, so the order is changed through other types such as
 * IOrderStateWriter.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;

/** The current order, read-only, with plain values. */
public interface IOrderStateReader {

    String getUserSessionId();

    String getSelectedCinemaId();

    String getTicketingSessionId();

    String getIndexingSessionId();

    String getCustomerZipCode();

    String getOrderComment();

    boolean isFoodAndDrinkFlow();

    String getSelectedFilmId();

    SelectedConcessions getSelectedConcessions();

    boolean isFoodAndDrinkFromExistingBooking();

    int getConcessionDeliveryMode();
}
