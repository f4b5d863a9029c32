/*
 * Builds the condition object behind each conditional transition. create maps a Decision value to
 * a new Transition implementation and wires in only the injected collaborators that
 * implementation's constructor takes. The five collaborators are held here for that purpose and
 * are shared by every transition the factory builds. Each call returns a fresh instance, so two
 * configurations asking for the same decision get separate objects.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.service.payment.ICustomerService;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.HasConcessions;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.HasFilmSelected;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.IsConcessionListOptionPickUpSelected;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.IsFoodAndDrinkModePickUpOnly;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.IsFoodAndDrinkModeWithDeliveryToExistingBooking;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.RequiresCustomerDetail;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.RequiresPickupOrDeliverySelectionTransition;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.Transition;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.UseSeatSelectionTransition;

import com.google.inject.Inject;

public class TransitionFactoryImpl implements TransitionFactory {

    /**
     * Passed to most transitions: seat selection, concessions, film selected, concession pickup,
     * delivery to an existing booking, and pickup or delivery selection.
     */
    private final IOrderStateReader orderState;
    /**
     * Used only for HAS_CONCESSIONS, together with the order state.
     */
    private final IConcessionsService concessionsService;
    /**
     * Used only for USE_SEAT_SELECTION, together with the order state.
     */
    private final SeatingData seatingData;
    /**
     * Only IS_FOOD_AND_DRINK_MODE_PICKUP_ONLY reads these settings, and it takes no order state.
     */
    private final UiFlowSettings uiFlowSettings;
    /**
     * Only IS_CUSTOMER_DETAIL_EXISTS uses this, and it builds a RequiresCustomerDetail from it.
     */
    private final ICustomerService customerService;

    @Inject
    public TransitionFactoryImpl(
            final IOrderStateReader orderState,
            final IConcessionsService concessionsService,
            final SeatingData seatingData,
            final UiFlowSettings uiFlowSettings,
            final ICustomerService customerService
    ) {
        this.orderState = orderState;
        this.concessionsService = concessionsService;
        this.seatingData = seatingData;
        this.uiFlowSettings = uiFlowSettings;
        this.customerService = customerService;
    }

    /**
     * @return A transition based on the decision
     */
    @Override
    public Transition create(final Decision decision) {
        Transition transition;
        switch (decision) {
            case USE_SEAT_SELECTION:
                transition = new UseSeatSelectionTransition(this.orderState, this.seatingData);
                break;
            case HAS_CONCESSIONS:
                transition = new HasConcessions(this.concessionsService, this.orderState);
                break;
            case HAS_FILM_SELECTED:
                transition = new HasFilmSelected(this.orderState);
                break;
            case IS_CONCESSION_LIST_OPTIONS_PICKUP_SELECTED:
                transition = new IsConcessionListOptionPickUpSelected(this.orderState);
                break;
            case IS_FOOD_AND_DRINK_MODE_PICKUP_ONLY:
                transition = new IsFoodAndDrinkModePickUpOnly(this.uiFlowSettings);
                break;
            case IS_FOOD_AND_DRINK_MODE_WITH_DELIVERY_TO_EXISTING_BOOKING:
                transition = new IsFoodAndDrinkModeWithDeliveryToExistingBooking(this.orderState);
                break;
            case REQUIRES_PICKUP_OR_DELIVERY_SELECTION:
                transition = new RequiresPickupOrDeliverySelectionTransition(this.orderState);
                break;
            case IS_CUSTOMER_DETAIL_EXISTS:
                transition = new RequiresCustomerDetail(this.customerService);
                break;
            default:
                // Reached by a Decision value that has no case here. A null decision fails
                // earlier, with a NullPointerException from the enum switch.
                throw new IllegalArgumentException("Unsupported decision type");
        }

        return transition;
    }
}
