/*
 * Offers the order's two ways of getting its food as radio rows, pickup first and seat delivery
 * second. The row that matches the order's current concession delivery mode starts ticked. A tap
 * on either row ticks only that row, writes its mode into OrderState and then publishes the mode
 * on the event the screen listens to.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel;
import nz.co.garlerex.android.movie.abc.feature.selection.RadioSelectionRowViewModel;

/**
 * The pickup-or-delivery choice's view model, bound to its contract in the concession module: a
 * tap on a row makes it the order's concession delivery mode (1 to the seats, 2 at the counter).
 */
public class ConcessionDeliveryModeSelectionViewModel implements ConcessionDeliveryModeContract.ViewModel {

    static final int DELIVER_TO_SEAT = 1;
    static final int PICK_UP = 2;

    private final OrderState orderState;
    private final List<RadioSelectionRowViewModel<Integer>> rows = new ArrayList<>();
    /**
     * A PublishSubject keeps no value, so only subscribers present at the moment of a tap hear of
     * it.
     */
    private final PublishSubject<Integer> modeSelectedEvent = PublishSubject.create();

    @Inject
    public ConcessionDeliveryModeSelectionViewModel(OrderState orderState, StringResources stringResources) {
        // Must be set before the rows are built, because each row reads the order's current mode.
        this.orderState = orderState;
        rows.add(createRow(PICK_UP, stringResources.getString(R.string.confirmation_order_tracking_header_pickup_section)));
        rows.add(createRow(DELIVER_TO_SEAT, stringResources.getString(R.string.confirmation_order_tracking_header_delivery_section)));
    }

    private RadioSelectionRowViewModel<Integer> createRow(int mode, String title) {
        RadioSelectionRowViewModel<Integer> row = new RadioSelectionRowViewModel<>(mode);
        row.getTitle().set(title);
        // If the stored mode is neither 1 nor 2, for example 0, neither row starts ticked.
        row.getSelected().set(orderState.getConcessionDeliveryMode() == mode);
        row.getIncrementEvent().subscribe(tapped -> select(tapped.getTarget()));
        return row;
    }

    private void select(int mode) {
        for (RadioSelectionRowViewModel<Integer> row : rows) {
            row.getSelected().set(row.getTarget() == mode);
        }
        // The order is updated before the event fires, so a listener that moves on already sees
        // the new mode. A tap on the row that is already ticked still writes the mode and fires
        // again.
        orderState.setConcessionDeliveryMode(mode);
        modeSelectedEvent.onNext(mode);
    }

    @Override
    public List<IDetailRowViewModel> getRows() {
        // This is a copy typed to the row interface, so changing the list handed out leaves the
        // view model's own rows as they are.
        return new ArrayList<IDetailRowViewModel>(rows);
    }

    @Override
    public Observable<Integer> getModeSelectedEvent() {
        return modeSelectedEvent;
    }
}
