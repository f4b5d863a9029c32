package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

/**
 * The pickup-or-delivery choice's view model, bound to its contract in the concession module.
 */
public class ConcessionDeliveryModeSelectionViewModel implements ConcessionDeliveryModeContract.ViewModel {
}
