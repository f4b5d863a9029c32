package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

/**
 * The pickup-or-delivery choice of a food order (fragment_concession_pickup_or_delivery_selection).
 */
public interface ConcessionDeliveryModeContract {

    /** The view model of the choice; the concession module gives a new one per screen. */
    interface ViewModel {
    }
}
