/*
 * Rebuilds its two-column grid from the view model's seat rows whenever the model is set or a row
 * is expanded. Each row adds a label cell and then a seat-numbers cell. Expansion state lives in
 * each BookingRowSpec and changes through viewModel.expand, after which the whole grid is rebuilt.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.content.Context;
import android.widget.GridLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationViewModel;

/**
 * The seats of a booking, one line per row: the row, then its seat numbers. A row with more than
 * COLLAPSED_SEATS seats shows the first ones and an ellipsis until it is tapped.
 */
public class BookingDetailsSeatListContainer extends GridLayout {
    static final int COLLAPSED_SEATS = 4;

    private CinemaInformationViewModel viewModel;

    public BookingDetailsSeatListContainer(Context context) {
        super(context);
        // Two columns pair each row label with its seat list, and each addView fills the next
        // cell.
        setColumnCount(2);
    }

    public BookingDetailsSeatListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(2);
    }

    public void setViewModel(CinemaInformationViewModel viewModel) {
        this.viewModel = viewModel;
        showSeats();
    }

    private void showSeats() {
        // Old cells must go first, or a redraw would append a second copy of every row.
        removeAllViews();
        if (viewModel == null || viewModel.getSeats() == null) {
            return;
        }
        for (final BookingRowSpec spec : viewModel.getSeats()) {
            final TextView rowView = new TextView(getContext());
            rowView.setText(spec.row);
            // Adds 16 pixels on the right to separate the label from the seats, and sets the other
            // sides to 0.
            rowView.setPadding(0, 0, rowView.getPaddingRight() + 16, 0);
            addView(rowView);

            final TextView seatsView = new TextView(getContext());
            seatsView.setText(seatNumbers(spec));
            // Only collapsed rows with hidden seats get a listener. A row of 4 or fewer seats, or
            // one already expanded, is not tappable.
            if (!spec.expanded && seatCount(spec) > COLLAPSED_SEATS) {
                seatsView.setOnClickListener(v -> {
                    viewModel.expand(spec);
                    // The grid is redrawn here, since nothing else in this class reacts to the
                    // expansion.
                    showSeats();
                });
            }
            addView(seatsView);
        }
    }

    private static int seatCount(BookingRowSpec spec) {
        // A null seat list counts as 0, so the row shows its label beside empty text.
        return spec.seats == null ? 0 : spec.seats.size();
    }

    private static String seatNumbers(BookingRowSpec spec) {
        final StringBuilder text = new StringBuilder();
        final List<Seat> seats = spec.seats;
        // Example: six collapsed seats show four, as "s1, s2, s3, s4…", while expanded all six
        // show with no ellipsis.
        final int shown = spec.expanded ? seatCount(spec) : Math.min(seatCount(spec), COLLAPSED_SEATS);
        for (int i = 0; i < shown; i++) {
            if (i > 0) {
                text.append(", ");
            }
            text.append(seats.get(i).getSeatNumber());
        }
        // The ellipsis is added only when seats were cut off.
        if (shown < seatCount(spec)) {
            text.append("\u2026");
        }
        return text.toString();
    }
}
