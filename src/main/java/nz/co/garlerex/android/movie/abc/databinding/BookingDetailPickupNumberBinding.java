/*
 * Shows the pickup number from a PickupViewModel in a TextView inside a JaggedEdgedLinearLayout.
 * The static inflate and bind methods build the binding. The constructor finds the two views,
 * clears their tags and calls invalidateAll, which marks the binding dirty and requests a rebind.
 * setViewModel, or setVariable with id 62, marks bit 0x1 dirty. executeBindings later takes and
 * clears the dirty bits under the lock, then copies getPickUpNumber into the text view. Nothing
 * inside the view model is observed, so a new number only appears after another setViewModel or
 * invalidateAll.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.PickupViewModel;
import nz.co.garlerex.android.movie.abc.ui.views.JaggedEdgedLinearLayout;

public class BookingDetailPickupNumberBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView bookingPickupNumber;
    public final JaggedEdgedLinearLayout bookingPickupNumberLayout;
    // variables
    private PickupViewModel mViewModel;

    // dirty flag
    private long mDirtyFlags = -1L;

    public BookingDetailPickupNumberBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects 2 views by slot: 0 is the root layout and 1 is the number text.
        // Setting each tag to null clears the marker tag that was used to find it.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.bookingPickupNumber = (TextView) bindings[1];
        this.bookingPickupNumber.setTag(null);
        this.bookingPickupNumberLayout = (JaggedEdgedLinearLayout) bindings[0];
        this.bookingPickupNumberLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending 0x1 is replaced. That loses nothing,
            // because 0x2 also falls inside the 0x3 mask that executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from a setViewModel or invalidateAll until the next executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 62 is accepted. Any other id returns false so the caller knows the variable is
        // not part of this layout. A non-PickupViewModel passed with id 62 fails at the cast.
        if (62 == variableId) {
            setViewModel((PickupViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only the reference is stored here. The text changes when the requested rebind reaches
     * executeBindings, and a null model there empties it.
     */
    public void setViewModel(PickupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public PickupViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A setViewModel that lands during
        // the bind then sets its bit afresh and gets another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field Declarations
        String viewModelPickUpNumber = null;
        PickupViewModel viewModel = mViewModel;

        // Either bit 0x1 or 0x2 triggers the read. With a null view model the value stays null,
        // and setText then receives null.
        if ((dirtyFlags & 0x3L) != 0) {

            // Bind Variable Calculations
            if (viewModel != null) {
                viewModelPickUpNumber = viewModel.getPickUpNumber();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Bind View Fields
            TextViewBindingAdapter.setText(this.bookingPickupNumber, viewModelPickUpNumber);
        }
    }

    /**
     * Overloads without a component fall back to DataBindingUtil's default component.
     */
    public static BookingDetailPickupNumberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailPickupNumberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BookingDetailPickupNumberBinding>inflate(inflater, R.layout.booking_detail_pickup_number, root, attachToRoot, bindingComponent);
    }

    public static BookingDetailPickupNumberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailPickupNumberBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so no parent layout params apply, and bind then
        // checks the root tag.
        return bind(inflater.inflate(R.layout.booking_detail_pickup_number, null, false), bindingComponent);
    }

    public static BookingDetailPickupNumberBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailPickupNumberBinding bind(View view, DataBindingComponent component) {
        // The view must carry this layout's root tag. Anything else, including a null tag, throws
        // with the actual tag in the message.
        if (!"layout/booking_detail_pickup_number_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BookingDetailPickupNumberBinding(component, view);
    }
}
