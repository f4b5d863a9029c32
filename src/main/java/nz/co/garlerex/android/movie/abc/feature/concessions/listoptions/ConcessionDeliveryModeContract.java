package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

import java.util.List;

import io.reactivex.Observable;
import nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel;

/**
 * The pickup-or-delivery choice of a food order (CONCESSION_LIST_OPTIONS).
 */
public interface ConcessionDeliveryModeContract {

    /** The view model of the choice; the concession module gives a new one per screen. */
    interface ViewModel {

        /** One radio row per way of handing the food over. */
        List<IDetailRowViewModel> getRows();

        /** The delivery mode chosen, once it is written into the order. */
        Observable<Integer> getModeSelectedEvent();
    }
}
