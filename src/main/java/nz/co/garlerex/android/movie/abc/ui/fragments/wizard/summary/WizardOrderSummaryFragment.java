/*
 * Shows the current booking as a scrolling list with one tickets row and a row per food item, plus
 * the order total, and offers a Next footer that advances the wizard. onCreateView inflates the
 * binding, then onActivityCreated calls createComponents, which reads the booking from the order
 * state, builds the row view models and hands them to SummaryAdapter. The adapter picks one of two
 * row layouts for each row by the row's type and binds it to that row's view model. The footer is
 * shown while the page is resumed and taken down when it pauses, and its Next button calls
 * onContinue.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.summary;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.BookingService;
import nz.co.garlerex.android.movie.abc.databinding.BookingDetailTicketsBinding;
import nz.co.garlerex.android.movie.abc.databinding.ConcessionItemRowSummaryBinding;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentOrderSummaryBinding;
import nz.co.garlerex.android.movie.abc.databinding.LayoutFooterContinueBinding;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooter;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterHandler;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingDetailConcessionViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingDetailConcessionViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.TicketsViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.TicketsViewModelImpl;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment;

/**
 * SUMMARY: what the order holds before it is paid, its tickets and its food with their prices,
 * and the order's total; next goes on to the customer details or the payment.
 */
public class WizardOrderSummaryFragment extends VistaWizardFragment implements IFooter, IFooterHandler {

    @Inject
    private BookingService bookingService;

    @Inject
    private IFooterActivityManager footerActivityManager;

    /**
     * Handed to the footer as its enabled flag; it starts true and nothing in this class changes
     * it, so Next stays enabled.
     */
    private final ObservableBoolean footerEnabled = new ObservableBoolean(true);

    /**
     * Set in onCreateView; createComponents depends on it, so it must run after the view exists.
     */
    private FragmentComponentOrderSummaryBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentComponentOrderSummaryBinding.inflate(inflater, container, false);
        // The list needs a layout manager before the adapter can show any rows.
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because the binding from onCreateView is ready by now.
        createComponents(savedInstanceState);
    }

    @Override
    protected void createComponents(Bundle savedInstanceState) {
        // The rows and the total are built from the booking as it stands at this point.
        Booking booking = bookingService.getBookingFromOrderState();
        // Every row view model is built up front and passed in; the adapter only binds them.
        binding.list.setAdapter(new SummaryAdapter(rowsOf(booking)));
        binding.totalView.setBooking(booking, true);
    }

    /** The tickets' row when the order has tickets, then a row for each item of food. */
    private static List<Object> rowsOf(Booking booking) {
        List<Object> rows = new ArrayList<>();
        // The tickets row is added only when the first session exists and has a non-null,
        // non-empty ticket list; later sessions are not checked. Example: a booking with no
        // sessions and two food items gets just two food rows.
        if (!booking.sessions.isEmpty() && booking.sessions.get(0).getTickets() != null && !booking.sessions.get(0).getTickets().isEmpty()) {
            TicketsViewModel tickets = Injection.getInjector().getInstance(TicketsViewModelImpl.class);
            tickets.setup(booking);
            rows.add(tickets);
        }
        for (BookingConcession concession : booking.concessions) {
            IBookingDetailConcessionViewModel row = Injection.getInjector().getInstance(BookingDetailConcessionViewModel.class);
            // Each food item gets its own row, holding a one-item list. Three items therefore make
            // three rows.
            row.setup(booking, Collections.singletonList(concession));
            rows.add(row);
        }
        return rows;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown on resume and cleared in onPause, so this page's footer is only up while the page
        // is in front.
        footerActivityManager.displayFooter(getActivity(), this);
    }

    @Override
    public void onPause() {
        super.onPause();
        footerActivityManager.clearFooter(getActivity());
    }

    @Override
    public View getFooterContent(LayoutInflater inflater) {
        // Inflated without a parent, so the footer manager decides where the view goes.
        LayoutFooterContinueBinding footer = LayoutFooterContinueBinding.inflate(inflater, null, false);
        footer.setFooterHandler(this);
        footer.setIsFooterEnabled(footerEnabled);
        footer.wizardBottomNextButton.setText(R.string.button_next);
        // The spinner is hidden because this page loads nothing before moving on.
        footer.wizardBottomSpinner.setVisibility(View.GONE);
        // Applies the handler and the enabled flag now, so the returned view is already bound.
        footer.executePendingBindings();
        return footer.getRoot();
    }

    @Override
    public void onCreateFooter(ViewGroup footer) {
    }

    @Override
    public void onContinue() {
        // Next simply advances the wizard; the booking is not changed here.
        nextAction();
    }

    /** The summary's rows: the tickets' row and the food rows, each bound to its view model. */
    private static final class SummaryAdapter extends RecyclerView.Adapter<SummaryAdapter.RowHolder> {
        /**
         * View types are chosen per row by getItemViewType and turned into a layout by
         * onCreateViewHolder.
         */
        private static final int TICKETS = 0;
        private static final int CONCESSION = 1;

        private final List<Object> rows;

        SummaryAdapter(List<Object> rows) {
            this.rows = rows;
        }

        @Override
        public int getItemViewType(int position) {
            // Only a TicketsViewModel row gets TICKETS; any other object is treated as a food row.
            return rows.get(position) instanceof TicketsViewModel ? TICKETS : CONCESSION;
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The layout follows the view type, so the binding class always matches the type of
            // row that is bound to it later.
            return new RowHolder(viewType == TICKETS
                    ? BookingDetailTicketsBinding.inflate(inflater, parent, false)
                    : ConcessionItemRowSummaryBinding.inflate(inflater, parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            Object row = rows.get(position);
            // The casts hold because a holder's binding was made for the same view type as the row
            // at this position.
            if (holder.binding instanceof BookingDetailTicketsBinding) {
                ((BookingDetailTicketsBinding) holder.binding).setViewModel((TicketsViewModel) row);
            } else {
                ((ConcessionItemRowSummaryBinding) holder.binding).setViewModel((IBookingDetailConcessionViewModel) row);
            }
            // Binds immediately so the row has its content before the RecyclerView measures it.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        static final class RowHolder extends RecyclerView.ViewHolder {
            /**
             * Kept as the base binding type so one holder class can carry either row layout.
             */
            final ViewDataBinding binding;

            RowHolder(ViewDataBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
