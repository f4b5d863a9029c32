/*
 * Each test builds its own StateMachineImpl, so no state carries over between tests. It starts a
 * flow type, then steps with CONTINUE through the next helper, which returns the state reached.
 * Because all four configurations share one TransitionFactory, the set passed to machine alone
 * picks every branch. Comparing tests shows what each decision changes.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import static org.junit.Assert.assertEquals;

import java.util.EnumSet;
import java.util.Set;

import org.jdeferred.impl.DefaultDeferredManager;
import org.jdeferred.impl.DeferredObject;
import org.junit.Test;

/**
 * Walks the purchase flows through StateMachineImpl with the configurations, deciding each
 * condition by the set of decisions that hold.
 */
public class StateMachineFlowTest {

    private static StateMachineImpl machine(final Set<Decision> holding) {
        // Each condition's transition returns a promise already resolved with whether its decision
        // is in the set. The tests read getCurrentState right after next, relying on this.
        final TransitionFactory factory = decision ->
                () -> new DeferredObject<Boolean, String, Progress>().resolve(holding.contains(decision));
        final StateMachineConfigurationFactory configurations = new StateMachineConfigurationFactory(
                new FilmStateMachineConfiguration(factory),
                new CinemaStateMachineConfiguration(factory),
                new FoodAndDrinkStateMachineConfiguration(factory),
                new PurchasesStateMachineConfiguration(factory));
        return new StateMachineImpl(configurations, new DefaultDeferredManager(), null);
    }

    private static State next(final StateMachineImpl machine) {
        machine.next(Action.CONTINUE);
        return machine.getCurrentState();
    }

    @Test
    public void filmsFirstWithoutSeatsGoesThroughFoodAndCustomerDetails() {
        // Only HAS_CONCESSIONS holds. Unlike the next test, there is no seat selection, so
        // TICKET_LIST leads to CONCESSION_GRID. There is also no stored customer, so SUMMARY leads
        // to CUSTOMER_DETAIL before PAYMENT_LIST.
        final StateMachineImpl machine = machine(EnumSet.of(Decision.HAS_CONCESSIONS));

        assertEquals(State.FILM_LIST, machine.start(StateMachineFlowType.FilmsFirst));
        assertEquals(State.CINEMA_SESSION_SELECTION, next(machine));
        assertEquals(State.TICKET_LIST, next(machine));
        assertEquals(State.CONCESSION_GRID, next(machine));
        assertEquals(State.SUMMARY, next(machine));
        assertEquals(State.CUSTOMER_DETAIL, next(machine));
        assertEquals(State.PAYMENT_LIST, next(machine));
        // back from PAYMENT_LIST returns to CUSTOMER_DETAIL and, like start, returns the state it
        // lands on.
        assertEquals(State.CUSTOMER_DETAIL, machine.back());
    }

    @Test
    public void seatsWithoutFoodAndStoredCustomerGoStraightToPayment() {
        final StateMachineImpl machine = machine(EnumSet.of(Decision.USE_SEAT_SELECTION, Decision.IS_CUSTOMER_DETAIL_EXISTS));

        // CinemaSelection starts at session selection. With seat selection on, TICKET_LIST leads
        // to SEAT_SELECTION, and with no concessions that leads straight to SUMMARY. With the
        // customer stored, SUMMARY then leads to PAYMENT_LIST.
        assertEquals(State.CINEMA_SESSION_SELECTION, machine.start(StateMachineFlowType.CinemaSelection));
        assertEquals(State.TICKET_LIST, next(machine));
        assertEquals(State.SEAT_SELECTION, next(machine));
        assertEquals(State.SUMMARY, next(machine));
        assertEquals(State.PAYMENT_LIST, next(machine));
    }

    @Test
    public void cinemasFirstPicksAFilmOnlyWhenNoneIsSelected() {
        // With no decisions, CinemasFirst goes from CINEMA_LIST to FILM_SESSION_SELECTION; with
        // HAS_FILM_SELECTED it goes to CINEMA_SESSION_SELECTION instead.
        final StateMachineImpl withoutFilm = machine(EnumSet.noneOf(Decision.class));
        assertEquals(State.CINEMA_LIST, withoutFilm.start(StateMachineFlowType.CinemasFirst));
        assertEquals(State.FILM_SESSION_SELECTION, next(withoutFilm));

        final StateMachineImpl withFilm = machine(EnumSet.of(Decision.HAS_FILM_SELECTED));
        withFilm.start(StateMachineFlowType.CinemasFirst);
        assertEquals(State.CINEMA_SESSION_SELECTION, next(withFilm));
    }

    @Test
    public void foodDeliveredToAnExistingBookingAsksPickupOrDelivery() {
        final StateMachineImpl machine = machine(EnumSet.of(
                Decision.IS_FOOD_AND_DRINK_MODE_WITH_DELIVERY_TO_EXISTING_BOOKING,
                Decision.REQUIRES_PICKUP_OR_DELIVERY_SELECTION));

        // Delivery to an existing booking, when a pick-up or delivery choice is needed, passes
        // through both option screens between the grid and SUMMARY.
        assertEquals(State.CINEMA_LIST_CONCESSIONS, machine.start(StateMachineFlowType.FoodAndDrinkExistingBooking));
        assertEquals(State.CONCESSION_GRID, next(machine));
        assertEquals(State.CONCESSION_LIST_OPTIONS, next(machine));
        assertEquals(State.CONCESSION_DELIVERY_OPTIONS, next(machine));
        assertEquals(State.SUMMARY, next(machine));
    }

    @Test
    public void counterPickupOnlyFoodSkipsTheDeliveryChoice() {
        final StateMachineImpl machine = machine(EnumSet.of(
                Decision.IS_FOOD_AND_DRINK_MODE_PICKUP_ONLY,
                Decision.IS_FOOD_AND_DRINK_MODE_WITH_DELIVERY_TO_EXISTING_BOOKING,
                Decision.REQUIRES_PICKUP_OR_DELIVERY_SELECTION));

        // Under FoodAndDrink, with the pick-up-only decision added, the grid leads straight to
        // SUMMARY and skips both option screens. The state returned by start isn't checked.
        machine.start(StateMachineFlowType.FoodAndDrink);
        assertEquals(State.CONCESSION_GRID, next(machine));
        assertEquals(State.SUMMARY, next(machine));
    }
}
