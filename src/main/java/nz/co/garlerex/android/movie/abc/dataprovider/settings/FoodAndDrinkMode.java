package nz.co.garlerex.android.movie.abc.dataprovider.settings;

/** How food and drink can be ordered: not at all, pick-up at the counter only, or also delivered to the seats of a booking. */
public enum FoodAndDrinkMode {
    FOODANDDRINKDISABLED, COUNTERPICKUPONLY, COUNTERPICKUPANDINSEATDELIVERY
}
