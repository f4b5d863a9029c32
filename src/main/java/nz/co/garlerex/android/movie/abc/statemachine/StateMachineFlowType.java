/*
 * Chooses which configuration the factory supplies; some values share one configuration.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

public enum StateMachineFlowType {
    FilmsFirst,
    CinemasFirst,
    FoodAndDrink,
    FoodAndDrinkExistingBooking,
    CinemaSelection,
    Purchases
}
