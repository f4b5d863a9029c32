/*
 * Lists the states the machine moves between across all flows. NONE is the empty state that a
 * fresh or reset path starts from, and back stops there.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

public enum State {
    NONE,
    FILM_LIST,
    CINEMA_LIST,
    CINEMA_LIST_CONCESSIONS,
    CINEMA_SESSION_SELECTION,
    FILM_SESSION_SELECTION,
    CONCESSION_GRID,
    TICKET_LIST,
    SIGN_IN_PAGE,
    SEAT_SELECTION,
    CONCESSION_LIST_OPTIONS,
    CONCESSION_DELIVERY_OPTIONS,
    SUMMARY,
    CUSTOMER_DETAIL,
    PAYMENT_LIST,
    SUCCESS,
    PAST_PURCHASES,

    BOOKING_LIST,
    BOOKING_DETAIL,
    LINKED_BOOKING_DETAIL;
}
