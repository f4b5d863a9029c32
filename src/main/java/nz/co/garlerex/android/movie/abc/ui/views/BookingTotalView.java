/*
 * Shows an order's total in the layout_order_total layout through data binding. setBooking reads
 * the booking's cents and redeemed points, formats them into a private view model and hands it to
 * the binding, which pulls the text through the ViewModel getters. Each call builds a fresh view
 * model, so a value the booking does not supply stays null rather than keeping text from an
 * earlier booking. The binding is the view's only state.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.text.NumberFormat;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.LayoutOrderTotalBinding;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.Booking;

/**
 * The total of an order: its price, the points it used and the booking fee it includes.
 */
public class BookingTotalView extends FrameLayout {

    /**
     * What an order total shows (layout_order_total, layout_summary_total).
     */
    public interface ViewModel extends Observable {
        CharSequence getTotalPrice();

        CharSequence getTotalPoints();

        CharSequence getDescription();

        CharSequence getPointsDetails();

        CharSequence getBookingFee();

        boolean isAndroidPayBadgeVisible();
    }

    private final LayoutOrderTotalBinding binding;

    public BookingTotalView(Context context) {
        this(context, null);
    }

    public BookingTotalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_order_total, this, true);
    }

    /**
     * Shows the booking's total price and the points it redeemed; with includeBookingFee, the
     * booking fee it includes (when there is one) as the description.
     */
    public void setBooking(Booking booking, boolean includeBookingFee) {
        // The formatter is looked up from the injector on each call, not held by the view.
        final CurrencyDisplayFormatting currencyFormatting =
                Injection.getInjector().getInstance(CurrencyDisplayFormatting.class);
        // The formatter takes the cinema id alongside each amount. A booking without a cinema
        // gives it null.
        final String cinemaId = booking.getCinema() != null ? booking.getCinema().getId() : null;

        final BookingTotalViewModel viewModel = new BookingTotalViewModel();
        viewModel.totalPrice = currencyFormatting.formatCurrency(cinemaId, booking.totalPurchaseValueCents);
        // Zero or negative points leave totalPoints null. The count is grouped by the default
        // locale's integer format: 1500 reads as 1,500 in an English locale.
        if (booking.loyaltyPointsRedeemed > 0) {
            viewModel.totalPoints = getContext().getString(R.string.loyalty_points,
                    NumberFormat.getIntegerInstance().format(booking.loyaltyPointsRedeemed));
        }
        // The fee appears only when it is asked for and is positive. The description embeds the
        // same formatted fee string, so both show one amount.
        if (includeBookingFee && booking.bookingFeeCents > 0) {
            viewModel.bookingFee = currencyFormatting.formatCurrency(cinemaId, booking.bookingFeeCents);
            viewModel.description = getContext().getString(R.string.booking_total_includes_booking_fee, viewModel.bookingFee);
        }
        // executePendingBindings applies the values at once instead of on the next frame, so the
        // view is current when setBooking returns.
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
    }

    /**
     * Its fields are set only in setBooking, before the model is bound, so it never calls
     * notifyChange.
     */
    private static class BookingTotalViewModel extends BaseObservable implements ViewModel {
        CharSequence totalPrice;
        CharSequence totalPoints;
        CharSequence description;
        CharSequence bookingFee;

        @Override
        public CharSequence getTotalPrice() {
            return totalPrice;
        }

        @Override
        public CharSequence getTotalPoints() {
            return totalPoints;
        }

        @Override
        public CharSequence getDescription() {
            return description;
        }

        @Override
        public CharSequence getPointsDetails() {
            // This total never shows points details.
            return null;
        }

        @Override
        public CharSequence getBookingFee() {
            return bookingFee;
        }

        @Override
        public boolean isAndroidPayBadgeVisible() {
            // The badge is always hidden on this total.
            return false;
        }
    }
}
