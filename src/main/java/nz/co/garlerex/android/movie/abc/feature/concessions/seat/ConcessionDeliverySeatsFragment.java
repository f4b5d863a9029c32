/*
 * Builds one radio row for each seat the order has marked for delivery, sorted by seat label. The
 * first row starts ticked, and a tap on any row ticks only that one. When the order has no such
 * seats, a form for typing the row and seat is shown below the list instead. The footer's continue
 * button is always enabled. On a tap, the chosen or typed seat becomes the only delivery seat of
 * every food selection and the state machine gets CONTINUE; if no seat is given, the tap does
 * nothing.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.seat;

import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.ConcessionDetailAdapter;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentConcessionDeliverySeatsBinding;
import nz.co.garlerex.android.movie.abc.databinding.FragmentConcessionPickupOrDeliverySelectionBinding;
import nz.co.garlerex.android.movie.abc.databinding.LayoutFooterContinueBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooter;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterHandler;
import nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel;
import nz.co.garlerex.android.movie.abc.feature.selection.RadioSelectionRowViewModel;
import nz.co.garlerex.android.movie.abc.statemachine.Action;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;

import unnamed.SelectedSeat;

/**
 * CONCESSION_DELIVERY_OPTIONS: the seat the food is brought to. One row per seat of the order
 * that takes deliveries (the first by label chosen to start with); an order without such seats
 * gets the row and seat typed in. Continue sets the seat on the order's food and moves on.
 */
public class ConcessionDeliverySeatsFragment extends Fragment implements IFooter, IFooterHandler {

    @Inject
    private OrderState orderState;

    @Inject
    private SelectedConcessions selectedConcessions;

    @Inject
    private StringResources stringResources;

    @Inject
    private IStateMachineActions stateMachineActions;

    @Inject
    private IFooterActivityManager footerActivityManager;

    private final List<RadioSelectionRowViewModel<SelectedSeat>> seatRows = new ArrayList<>();
    private ManualSeatSelectionViewModel manualSeat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injection.getInjector().injectMembers(this);
        // With no selected seats in the order the list stays empty, which later makes the manual
        // form visible. The seats are put in a new list, so sorting does not reorder the order's
        // own list.
        List<SelectedSeat> seats = orderState.getSelectedSeats().getValue() != null
                ? new ArrayList<>(orderState.getSelectedSeats().getValue().getSeatsForDelivery())
                : new ArrayList<SelectedSeat>();
        // String.valueOf turns a null label into the text "null" rather than throwing. The sort is
        // by text, so A10 comes before A9.
        Collections.sort(seats, (a, b) -> String.valueOf(a.SeatLabel).compareTo(String.valueOf(b.SeatLabel)));
        for (SelectedSeat seat : seats) {
            RadioSelectionRowViewModel<SelectedSeat> row = new RadioSelectionRowViewModel<>(seat);
            row.getTitle().set(stringResources.getString(R.string.delivery_at_row_seat, seat.RowLabel, seat.SeatLabelExcludingRow));
            // True only for the first seat added, because the list is still empty at that point.
            row.getSelected().set(seatRows.isEmpty());
            row.getIncrementEvent().subscribe(tapped -> {
                for (RadioSelectionRowViewModel<SelectedSeat> other : seatRows) {
                    // Rows are compared by identity with the tapped row, so exactly one row stays
                    // ticked.
                    other.getSelected().set(other == tapped);
                }
            });
            seatRows.add(row);
        }
        // The manual form is wanted only when there is no seat to pick.
        manualSeat = new ManualSeatSelectionViewModel(seatRows.isEmpty());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentConcessionPickupOrDeliverySelectionBinding binding = FragmentConcessionPickupOrDeliverySelectionBinding.inflate(inflater, container, false);
        ConcessionDetailAdapter adapter = new ConcessionDetailAdapter();
        adapter.setRows(new ArrayList<IDetailRowViewModel>(seatRows));
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.list.setAdapter(adapter);
        if (manualSeat.isVisible()) {
            // Inflated straight into the root view, after the list, and only when the form is
            // visible.
            FragmentComponentConcessionDeliverySeatsBinding seatsBinding = FragmentComponentConcessionDeliverySeatsBinding.inflate(inflater, (ViewGroup) binding.getRoot(), true);
            seatsBinding.setModel(manualSeat);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The footer is shown on resume and removed on pause, which ties it to this screen being
        // resumed.
        footerActivityManager.displayFooter(getActivity(), this);
    }

    @Override
    public void onPause() {
        super.onPause();
        footerActivityManager.clearFooter(getActivity());
    }

    @Override
    public View getFooterContent(LayoutInflater inflater) {
        LayoutFooterContinueBinding footerBinding = LayoutFooterContinueBinding.inflate(inflater);
        footerBinding.setFooterHandler(this);
        // Always enabled, because a missing seat is handled in onContinue rather than by disabling
        // the button.
        footerBinding.setIsFooterEnabled(new ObservableBoolean(true));
        footerBinding.executePendingBindings();
        return footerBinding.getRoot();
    }

    @Override
    public void onCreateFooter(ViewGroup footer) {
    }

    @Override
    public void onContinue() {
        SelectedSeat seat = chosenSeat();
        if (seat == null) {
            // There is neither a ticked row nor both typed labels, so the screen stays put without
            // feedback.
            return;
        }
        for (Selection selection : selectedConcessions.getSelections()) {
            // Every selection gets the same single seat in place of any seats it had, and each
            // selection is handed back through updateSelection.
            selection.setDeliverySeats(Collections.singleton(seat));
            selectedConcessions.updateSelection(selection);
        }
        stateMachineActions.next(Action.CONTINUE);
    }

    /** The seat row chosen, or the typed row and seat; null when neither is given. */
    private SelectedSeat chosenSeat() {
        for (RadioSelectionRowViewModel<SelectedSeat> row : seatRows) {
            if (row.getSelected().get()) {
                // A ticked row wins over typed text.
                return row.getTarget();
            }
        }
        String rowLabel = manualSeat.getRowLabel().get();
        String seatLabel = manualSeat.getSeatLabel().get();
        // Both labels are needed; if either is empty or null, there is no seat.
        if (TextUtils.isEmpty(rowLabel) || TextUtils.isEmpty(seatLabel)) {
            return null;
        }
        SelectedSeat seat = new SelectedSeat();
        seat.RowLabel = rowLabel;
        seat.SeatLabelExcludingRow = seatLabel;
        // The full label joins the two parts, so row F and seat 12 become F12.
        seat.SeatLabel = rowLabel + seatLabel;
        // A typed seat is taken as deliverable.
        seat.IsDeliverable = true;
        return seat;
    }
}
