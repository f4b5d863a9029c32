/*
 * Connects a BookingPrepareStatusViewModel to a layout with a status bar, an order description and
 * an order time, and keeps them in step with three observable fields of the model: a colour, a
 * description and a last-updated text. Each field is registered as local observed field 0, 1 or 2,
 * and a change to it reaches onFieldChange, which sets that field's dirty bit. executeBindings
 * takes and clears the bits under the lock. It then re-reads and re-registers only the fields
 * whose bits are set and updates only the matching views. The detail layout and status text views
 * are exposed but never written.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingPrepareStatusViewModel;

import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.adapters.Converters;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.view.ViewCompat;
import android.databinding.ViewDataBinding;

public class BookingDetailTrackingOrderBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps two view ids to slots 4 and 5 of the bindings array. Those slots become detailLayout
     * and orderStatus, the two views here that are not bound to model data and so skip
     * setTag(null).
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout bookingOrder;
    public final LinearLayout detailLayout;
    public final TextView orderDescription;
    public final TextView orderStatus;
    public final TextView orderTimes;
    public final View statusBar;

    static {
        sViewsWithIds.put(2131296484, 4);
        sViewsWithIds.put(2131297071, 5);
    }

    private BookingPrepareStatusViewModel mViewModel;

    /**
     * Bit meanings: 0x1 colour changed, 0x2 description changed, 0x4 last-updated text changed,
     * 0x8 new view model, 0x10 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public BookingDetailTrackingOrderBinding(final DataBindingComponent aBindingComponent,
                                             final View aRoot) {
        // Three is the number of local observed fields. It matches registration slots 0 to 2,
        // which executeBindings and onFieldChange use.
        super(aBindingComponent, aRoot, 3);
        final Object[] bindings = mapBindings(aBindingComponent, aRoot, 6, sIncludes, sViewsWithIds);
        bookingOrder = (ConstraintLayout) bindings[0];
        bookingOrder.setTag(null);
        detailLayout = (LinearLayout) bindings[4];
        orderDescription = (TextView) bindings[2];
        orderDescription.setTag(null);
        orderStatus = (TextView) bindings[5];
        orderTimes = (TextView) bindings[3];
        orderTimes.setTag(null);
        statusBar = (View) bindings[1];
        statusBar.setTag(null);
        setRootTag(aRoot);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        if (62 == aVariableId) {
            setViewModel((BookingPrepareStatusViewModel) aValue);
        } else {
            variableWasSet = false;
        }
        return variableWasSet;
    }

    /**
     * Bit 0x8 is part of every field mask in executeBindings, so a new model re-reads all three
     * fields. A null model leaves both texts null and the colour 0.
     */
    public void setViewModel(final BookingPrepareStatusViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public BookingPrepareStatusViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(final int aLocalFieldId,
                                    final Object aObject,
                                    final int aFieldId) {
        // The local id is the slot given to updateRegistration. Any other slot is ignored and
        // reported as no change.
        switch (aLocalFieldId) {
            case 0: {
                return onChangeViewModelColor((ObservableField<Integer>) aObject, aFieldId);
            }
            case 1: {
                return onChangeViewModelDescription((ObservableField<CharSequence>) aObject, aFieldId);
            }
            case 2: {
                return onChangeViewModelLastUpdated((ObservableField<String>) aObject, aFieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelColor(final ObservableField<Integer> aViewModelColor, final int aFieldId) {
        // Only field id 0 marks the colour dirty. Any other id returns false and leaves the flags
        // as they are.
        if (aFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x2, so only the description text is read and rewritten on the next pass.
     */
    private boolean onChangeViewModelDescription(final ObservableField<CharSequence> aViewModelDescription,
                                                 final int aFieldId) {
        if (aFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x4, so only the order time text is read and rewritten on the next pass.
     */
    private boolean onChangeViewModelLastUpdated(final ObservableField<String> aViewModelLastUpdated,
                                                 final int aFieldId) {
        if (aFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a field change that arrives during
        // this pass stays marked for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Integer> viewModelColor = null;
        int viewModelColorInt0 = 0;
        CharSequence viewModelDescriptionGet = null;
        Integer viewModelColorGet = null;
        String viewModelLastUpdatedGet = null;
        BookingPrepareStatusViewModel viewModel = mViewModel;
        ObservableField<CharSequence> viewModelDescription = null;
        ObservableField<String> viewModelLastUpdated = null;

        // 0x1f is the union of all five bits. Each inner mask pairs one field bit with 0x8 and
        // 0x10; for example, the colour uses 0x19 = 0x10 | 0x8 | 0x1.
        if ((dirtyFlags & 0x1fL) != 0) {


            {
                // After only the description changes, the flags are 0x2. Then 0x2 & 0x19 is 0, so
                // the colour is neither re-read nor re-registered.
                if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.Color
                        viewModelColor = viewModel.getColor();
                    }
                    // Registration runs even when the field is null, so slot 0 always follows
                    // whatever field object the model currently returns.
                    updateRegistration(0, viewModelColor);


                    if (viewModelColor != null) {
                        // read viewModel.Color.get()
                        viewModelColorGet = viewModelColor.get();
                    }
                    // A missing model or field leaves viewModelColorGet null, and it is safely
                    // unboxed to 0 before reaching either converter.
                    viewModelColorInt0 = DynamicUtil.safeUnbox(viewModelColorGet);
                }

            }
            {
                if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.Description
                        viewModelDescription = viewModel.getDescription();
                    }
                    updateRegistration(1, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.Description.get()
                        viewModelDescriptionGet = viewModelDescription.get();
                    }
                }

            }
            {
                if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.LastUpdated
                        viewModelLastUpdated = viewModel.getLastUpdated();
                    }
                    updateRegistration(2, viewModelLastUpdated);


                    if (viewModelLastUpdated != null) {
                        // read viewModel.LastUpdated.get()
                        viewModelLastUpdatedGet = viewModelLastUpdated.get();
                    }
                }

            }
        }
        // Each view update uses the same mask as the read that feeds it. A view is therefore
        // written only in passes where its value was recomputed, and never from a local still
        // holding its null or 0 default.
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.orderDescription, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.orderTimes, viewModelLastUpdatedGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The same colour int goes to both the custom background binding and the background
            // tint, which receives it as a ColorStateList from the converter.
            Bindings.setBackground(this.statusBar, viewModelColorInt0);
            ViewCompat.setBackgroundTintList(this.statusBar,
                    Converters.convertColorToColorStateList(viewModelColorInt0));
        }
    }

    public static BookingDetailTrackingOrderBinding inflate(final LayoutInflater aInflater,
                                                            final ViewGroup aRoot,
                                                            final boolean aAttachToRoot) {
        return inflate(aInflater, aRoot, aAttachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailTrackingOrderBinding inflate(final LayoutInflater aInflater,
                                                            final ViewGroup aRoot,
                                                            final boolean aAttachToRoot,
                                                            final DataBindingComponent aComponent) {
        return DataBindingUtil.<BookingDetailTrackingOrderBinding>inflate(aInflater, 2131427382, aRoot,
                aAttachToRoot, aComponent);
    }

    public static BookingDetailTrackingOrderBinding inflate(final LayoutInflater aInflater) {
        return inflate(aInflater, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailTrackingOrderBinding inflate(final LayoutInflater aInflater,
                                                            final DataBindingComponent aComponent) {
        return bind(aInflater.inflate(2131427382, null, false), aComponent);
    }

    public static BookingDetailTrackingOrderBinding bind(final View aView) {
        return bind(aView, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailTrackingOrderBinding bind(final View aView,
                                                         final DataBindingComponent aComponent) {
        // Rejects any view whose tag differs, including one with no tag, with a RuntimeException
        // that names the tag it found.
        if (!"layout/booking_detail_tracking_order_0".equals(aView.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + aView.getTag());
        }
        return new BookingDetailTrackingOrderBinding(aComponent, aView);
    }
}
