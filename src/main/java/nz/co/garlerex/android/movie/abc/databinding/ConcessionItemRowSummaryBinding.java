/*
 * Keeps the name, details and price TextViews of the concession_item_row_summary layout in step
 * with a nullable IBookingDetailConcessionViewModel. setViewModel, or setVariable with
 * BR.viewModel, stores the model and marks bit 0x1, while invalidateAll marks bit 0x2. On the next
 * pass executeBindings reads getTitle, getDetails and getPrice from the model and writes each to
 * its view. The three text views are public fields, so callers can reach them directly; the root
 * LinearLayout stays private.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;

/**
 * Binds one concession item of an order summary: its title, details and price.
 */
public class ConcessionItemRowSummaryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final android.widget.TextView textViewConcessionDetails;
    @NonNull
    public final android.widget.TextView textViewConcessionName;
    @NonNull
    public final android.widget.TextView textViewConcessionPrice;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingDetailConcessionViewModel mViewModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ConcessionItemRowSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 4 covers the root LinearLayout at index 0 and the name, details and price
        // TextViews at indexes 1 to 3, in that order. A layout whose views differ in type at those
        // indexes fails the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewConcessionName = (android.widget.TextView) bindings[1];
        this.textViewConcessionName.setTag(null);
        this.textViewConcessionDetails = (android.widget.TextView) bindings[2];
        this.textViewConcessionDetails.setTag(null);
        this.textViewConcessionPrice = (android.widget.TextView) bindings[3];
        this.textViewConcessionPrice.setTag(null);
        setRootTag(root);
        // After this call mDirtyFlags is 0x2, so the first pass fills all three views even before
        // any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingDetailConcessionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks the model bit even when the same object is passed again, and that is how callers
     * refresh the texts. The binding does not observe the model, so values that change inside it
     * appear only after another setViewModel or invalidateAll.
     */
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingDetailConcessionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingDetailConcessionViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the super constructor was given 0, so there
        // is never a field change to react to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingDetailConcessionViewModel viewModel = mViewModel;
        // Either bit matches 0x3. All three views are always written together because one variable
        // feeds them all.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.CharSequence viewModelTitle = null;
            java.lang.CharSequence viewModelDetails = null;
            java.lang.CharSequence viewModelPrice = null;
            // With no view model the three values stay null, so every text view is cleared instead
            // of keeping the previous model's text.
            if (viewModel != null) {
            viewModelTitle = viewModel.getTitle();
            viewModelDetails = viewModel.getDetails();
            viewModelPrice = viewModel.getPrice();
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewConcessionName, viewModelTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewConcessionDetails, viewModelDetails);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewConcessionPrice, viewModelPrice);
        }
    }

    @NonNull
    public static ConcessionItemRowSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ConcessionItemRowSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ConcessionItemRowSummaryBinding>inflate(inflater, R.layout.concession_item_row_summary, root, attachToRoot, component);
    }
    @NonNull
    public static ConcessionItemRowSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ConcessionItemRowSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.concession_item_row_summary, null, false), component);
    }
    @NonNull
    public static ConcessionItemRowSummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ConcessionItemRowSummaryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one whose tag is null, throws here before any
        // binding object is built.
        if (!"layout/concession_item_row_summary_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConcessionItemRowSummaryBinding(bindingComponent, view);
    }
}
