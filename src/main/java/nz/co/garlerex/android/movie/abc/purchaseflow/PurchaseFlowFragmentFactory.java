/*
 * Maps each purchase flow state to a new fragment and marks which states open a flow.
 * getFragmentForState builds a fresh fragment on every call, so no screen instance is reused. The
 * view model uses isRootState to hide the toolbar back arrow and to skip saving the order path on
 * these states.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow;

import android.support.v4.app.Fragment;

import nz.co.garlerex.android.movie.abc.feature.concessions.CinemaForFoodWizardContentFragment;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionListOptionsFragment;
import nz.co.garlerex.android.movie.abc.feature.concessions.seat.ConcessionDeliverySeatsFragment;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ConcessionPagerFragment;
import nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.CinemaSessionsFragment;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.FilmSessionsFragment;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.customer.CustomerDetailFragment;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentOptionsFragment;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.CinemaWizardContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.FilmContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.seatselection.WizardSeatSelectionFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.signin.WizardSignInFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.summary.WizardOrderSummaryFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.WizardTicketSelectionFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingInfoFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;

/**
 * The screen of each state of the purchase flow. The states a flow starts at are its roots: showing
 * one clears the back stack.
 */
final class PurchaseFlowFragmentFactory {

    private PurchaseFlowFragmentFactory() {
    }

    /**
     * States without a case, NONE among them, throw IllegalArgumentException, and a null state
     * throws NullPointerException from the switch. Callers must therefore filter out NONE and null
     * first.
     */
    static Fragment getFragmentForState(State state) {
        switch (state) {
            case FILM_LIST:
                return new FilmContentFragment();
            case CINEMA_LIST:
                return new CinemaWizardContentFragment();
            case FILM_SESSION_SELECTION:
                return new FilmSessionsFragment();
            case CINEMA_SESSION_SELECTION:
                return new CinemaSessionsFragment();
            case CINEMA_LIST_CONCESSIONS:
                return new CinemaForFoodWizardContentFragment();
            case CONCESSION_GRID:
                return new ConcessionPagerFragment();
            case SIGN_IN_PAGE:
                return new WizardSignInFragment();
            case CONCESSION_LIST_OPTIONS:
                return new ConcessionListOptionsFragment();
            case CONCESSION_DELIVERY_OPTIONS:
                return new ConcessionDeliverySeatsFragment();
            case SEAT_SELECTION:
                return new WizardSeatSelectionFragment();
            case SUMMARY:
                return new WizardOrderSummaryFragment();
            case CUSTOMER_DETAIL:
                return new CustomerDetailFragment();
            case PAYMENT_LIST:
                return new PaymentOptionsFragment();
            case TICKET_LIST:
                return new WizardTicketSelectionFragment();
            case BOOKING_LIST:
                // The purchases list shows both sections; past purchases reuses the same component
                // with only that section.
                return BookingListComponent.newInstance(BookingListComponent.Section.BOTH);
            case PAST_PURCHASES:
                return BookingListComponent.newInstance(BookingListComponent.Section.PAST_PURCHASES);
            case BOOKING_DETAIL:
            // Booking detail, linked booking detail and success all get the same
            // BookingInfoFragment class, with no arguments set here.
            case LINKED_BOOKING_DETAIL:
            case SUCCESS:
                return new BookingInfoFragment();
            default:
                throw new IllegalArgumentException("No screen for state " + state);
        }
    }

    /**
     * Example: FILM_LIST returns true, so its toolbar shows no back arrow. SEAT_SELECTION falls to
     * the default and returns false, so it shows one and saves the order path for the basket.
     */
    static boolean isRootState(State state) {
        switch (state) {
            case FILM_LIST:
            case CINEMA_LIST:
            case CINEMA_LIST_CONCESSIONS:
            case BOOKING_LIST:
                return true;
            default:
                return false;
        }
    }
}
