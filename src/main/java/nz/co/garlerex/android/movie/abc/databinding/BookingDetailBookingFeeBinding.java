/*
 * Binds a booking-fee row to a BookingFeeViewModel and keeps the price text in step with the
 * model's totalPurchasedFormatted observable. setViewModel, the observable's change callback and
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the instance lock, re-registers the observable and writes the text.
 * Every static inflate and bind path ends in the constructor, which maps three views and forces a
 * first full bind.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingFeeViewModel;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;

public class BookingDetailBookingFeeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    public final LinearLayout containerBookingFee;
    public final TextView textViewBookingFee;
    public final TextView textViewBookingFeePrice;
    private BookingFeeViewModel mViewModel;
    /**
     * Bit 0x1 marks a change in the totalPurchasedFormatted observable, 0x2 a new view model and
     * 0x4 a full invalidation. The all-ones start value is replaced in the constructor by
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public BookingDetailBookingFeeBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves a single observable slot, index 0, which executeBindings fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.containerBookingFee = (LinearLayout) bindings[0];
        // mapBindings found this view by its binding tag, so the tag is cleared afterwards;
        // textViewBookingFee was found by id and is left alone.
        this.containerBookingFee.setTag(null);
        this.textViewBookingFee = (TextView) bindings[2];
        this.textViewBookingFeePrice = (TextView) bindings[1];
        this.textViewBookingFeePrice.setTag(null);
        setRootTag(root);
        // Sets 0x4, so the first executeBindings writes the price even when no view model has been
        // given yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false so the caller knows
        // nothing was applied, and a value of the wrong type for this id fails the cast.
        if (nz.co.garlerex.android.movie.abc.BR.viewModel == variableId) {
            setViewModel((BookingFeeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BookingFeeViewModel viewModel) {
        // A null model is allowed: the next bind drops the observable registration and sets the
        // price text to null.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(nz.co.garlerex.android.movie.abc.BR.viewModel);
        super.requestRebind();
    }

    public BookingFeeViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the slot registered for totalPurchasedFormatted in executeBindings.
                // Returning true tells the base class that a rebind is needed.
                return onChangeViewModelTotalPurchasedFormatted((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTotalPurchasedFormatted(ObservableField<String> ViewModelTotalPurchasedFormatted, int fieldId) {
        // 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being written sets new bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String viewModelTotalPurchasedFormatted = null;
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingFeeViewModel viewModel = mViewModel;
        ObservableField<java.lang.String> viewModelTotalPurchasedFormatted1 = null;

        // Any of the three bits leads to a full re-read. For example, an observable change gives
        // flags 0x1, and 0x1 & 0x7 is non-zero, so the text is refreshed.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.totalPurchasedFormatted
                    viewModelTotalPurchasedFormatted1 = viewModel.getTotalPurchasedFormatted();
                }
                // Moves the listener onto the observable the current model returns and drops the
                // old one; a null observable only drops it.
                updateRegistration(0, viewModelTotalPurchasedFormatted1);


            if (viewModelTotalPurchasedFormatted1 != null) {
                // read viewModel.totalPurchasedFormatted.get()
                viewModelTotalPurchasedFormatted = viewModelTotalPurchasedFormatted1.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The text becomes null when the model, its observable or the observable's value is
            // null.
            TextViewBindingAdapter.setText(this.textViewBookingFeePrice, viewModelTotalPurchasedFormatted);
        }
    }

    public static BookingDetailBookingFeeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailBookingFeeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (BookingDetailBookingFeeBinding) DataBindingUtil.inflate(inflater, R.layout.booking_detail_booking_fee, root, attachToRoot, bindingComponent);
    }

    public static BookingDetailBookingFeeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailBookingFeeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent the layout root is inflated detached, so the root's XML layout params are
        // not applied, and the result is checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.booking_detail_booking_fee, null, false), bindingComponent);
    }

    public static BookingDetailBookingFeeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailBookingFeeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this root tag. Any other view, including
        // one with a null tag, throws rather than being cast to the wrong view types.
        if (!"layout/booking_detail_booking_fee_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BookingDetailBookingFeeBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Only textView_bookingFee is looked up by id, at slot 2.
        sViewsWithIds.put(R.id.textView_bookingFee, 2);
    }
}
