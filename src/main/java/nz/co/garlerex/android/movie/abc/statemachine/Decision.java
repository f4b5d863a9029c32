package nz.co.garlerex.android.movie.abc.statemachine;

/**
 * The conditions a flow configuration can put on a move; TransitionFactory builds the Transition
 * that checks each one.
 */
public enum Decision {
    USE_SEAT_SELECTION,
    HAS_CONCESSIONS,
    HAS_FILM_SELECTED,
    IS_CONCESSION_LIST_OPTIONS_PICKUP_SELECTED,
    IS_FOOD_AND_DRINK_MODE_PICKUP_ONLY,
    IS_FOOD_AND_DRINK_MODE_WITH_DELIVERY_TO_EXISTING_BOOKING,
    REQUIRES_PICKUP_OR_DELIVERY_SELECTION,
    IS_CUSTOMER_DETAIL_EXISTS
}
