/*
 * Connects a TicketsViewModel to a layout made of a container and three text views, and copies the
 * model's tickets text, loyalty points and total price into those views. Setting the model or
 * invalidating the binding sets bits in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the lock, and when either bit is set it reads all three
 * strings and writes them. Every static inflate and bind overload ends in the constructor, which
 * maps the four views and schedules the first binding pass.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.TicketsViewModel;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;

public class BookingDetailTicketsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout containerTickets;

    public final TextView textViewTickets;

    public final TextView textViewTicketsTotalPoints;

    public final TextView textViewTicketsTotalPrice;

    private TicketsViewModel mViewModel;

    /**
     * Bit 0x1 marks a new view model and bit 0x2 marks a full invalidation. The -1 start value
     * never survives, because invalidateAll in the constructor overwrites it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public BookingDetailTicketsBinding(final DataBindingComponent aBindingComponent, final View aRoot) {
        super(aBindingComponent, aRoot, 0);
        // Four views are mapped. Slot 1 is the tickets text, slot 2 the total price and slot 3 the
        // points, which is why the assignments below are not in slot order.
        final Object[] bindings = mapBindings(aBindingComponent, aRoot, 4, sIncludes, sViewsWithIds);
        containerTickets = (ConstraintLayout) bindings[0];
        containerTickets.setTag(null);
        textViewTickets = (TextView) bindings[1];
        textViewTickets.setTag(null);
        textViewTicketsTotalPoints = (TextView) bindings[3];
        textViewTicketsTotalPoints.setTag(null);
        textViewTicketsTotalPrice = (TextView) bindings[2];
        textViewTicketsTotalPrice.setTag(null);
        setRootTag(aRoot);
        // Marks everything dirty, so the first executeBindings writes all three text views even if
        // no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int aVariableId, final Object aValue) {
        boolean variableWasSet = true;
        // Only variable id 62 is handled and any other id returns false. A value of the wrong type
        // fails the cast with a ClassCastException.
        if (62 == aVariableId) {
            setViewModel((TicketsViewModel) aValue);
        } else {
            variableWasSet = false;
        }
        return variableWasSet;
    }

    /**
     * A null model is accepted. The next pass then writes null to all three text views.
     */
    public void setViewModel(final TicketsViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public TicketsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(final int aLocalFieldId, final Object aObject, final int aFieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step. Bits set while this pass runs are kept
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TicketsViewModel viewModel = mViewModel;

        String stringValue = null;
        String viewModelTicketsString = null;
        String viewModelTicketLoyaltyPoints = null;
        // Mask 0x3 covers both bits, so a new model or a full invalidation refreshes all three
        // texts together. For example, flags of 0x1 after setViewModel give 0x1 & 0x3 = 0x1, which
        // is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.TotalPurchasedPrice
                stringValue = viewModel.getTotalPurchasedPrice();
                // read viewModel.getTicketsString
                viewModelTicketsString = viewModel.getTicketsString();
                // read viewModel.getTicketLoyaltyPoints
                viewModelTicketLoyaltyPoints = viewModel.getTicketLoyaltyPoints();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textViewTickets, viewModelTicketsString);
            TextViewBindingAdapter.setText(this.textViewTicketsTotalPoints, viewModelTicketLoyaltyPoints);
            TextViewBindingAdapter.setText(this.textViewTicketsTotalPrice, stringValue);
        }
    }

    public static BookingDetailTicketsBinding inflate(final LayoutInflater aInflater,
                                                      final ViewGroup aRoot,
                                                      final boolean aAttachToRoot) {
        return inflate(aInflater, aRoot, aAttachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailTicketsBinding inflate(final LayoutInflater aInflater,
                                                      final ViewGroup aRoot,
                                                      final boolean aAttachToRoot,
                                                      final DataBindingComponent aComponent) {
        return DataBindingUtil.<BookingDetailTicketsBinding>inflate(aInflater, 2131427381, aRoot,
                aAttachToRoot, aComponent);
    }

    public static BookingDetailTicketsBinding inflate(final LayoutInflater aInflater) {
        return inflate(aInflater, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailTicketsBinding inflate(final LayoutInflater aInflater,
                                                      final DataBindingComponent aComponent) {
        // Inflates with no parent, so the root is not attached and gets no container layout params
        // before bind checks its tag.
        return bind(aInflater.inflate(2131427381, null, false), aComponent);
    }

    public static BookingDetailTicketsBinding bind(final View aView) {
        return bind(aView, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailTicketsBinding bind(final View aView,
                                                   final DataBindingComponent aComponent) {
        // Rejects any view whose tag differs, including one with no tag, with a RuntimeException
        // that names the tag it found.
        if (!"layout/booking_detail_tickets_0".equals(aView.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + aView.getTag());
        }
        return new BookingDetailTicketsBinding(aComponent, aView);
    }
}
