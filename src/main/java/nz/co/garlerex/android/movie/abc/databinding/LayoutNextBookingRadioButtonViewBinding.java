/*
 * Binds a booking-delivery choice row to a NextBookingDeliverySelectionItemViewModel and delegates
 * to two included layouts: a radio button binding that gets the whole view model, and a
 * delivery-option binding that gets its booking item view model. Unlike the in-app bindings, it
 * observes both the view model (slot 1) and its bookingDeliverable ObservableBoolean (slot 0), so
 * property changes arrive through onFieldChange as dirty bits without another setViewModel call.
 * executeBindings turns those bits into which views to update. It shows mboundView1 when there is
 * a next booking, and it shows mboundView3 and fades mboundView2 when that booking is not
 * deliverable. It then runs both included bindings in the same pass.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.NextBookingDeliverySelectionItemViewModel;
import nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingItemContract;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.ViewDataBinding;

public class LayoutNextBookingRadioButtonViewBinding extends ViewDataBinding {

    //@formatter:off
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // The radio_button_view include sits inside the view in slot 0 and takes slot 4; the
        // delivery-option include sits inside the view in slot 2 and takes slot 5.
        sIncludes.setIncludes(0, new String[]{"radio_button_view"}, new int[]{4}, new int[]{ R.layout.radio_button_view});
        sIncludes.setIncludes(2, new String[]{"list_item_booking_delivery_option"}, new int[]{5}, new int[]{ R.layout.list_item_booking_delivery_option});
    }
    //@formatter:on
    // variables
    @Nullable
    private NextBookingDeliverySelectionItemViewModel mViewModel;
    /**
     * Every bit is set at first so the binding is pending from creation; the constructor's
     * invalidateAll replaces this with bit 16.
     */
    private long mDirtyFlags = -1L;
    /**
     * This is the included radio button's binding, not a view; the root view itself is
     * mboundView01.
     */
    @NonNull
    private final RadioButtonViewBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final FrameLayout mboundView2;
    /**
     * This is the binding of the delivery-option include that lives inside mboundView2.
     */
    @NonNull
    private final ListItemBookingDeliveryOptionBinding mboundView21;
    @NonNull
    private final CardView mboundView3;
    public LayoutNextBookingRadioButtonViewBinding(@NonNull final DataBindingComponent attachedComponent, @NonNull final View view) {
        // There are two observable slots, matching the cases in onFieldChange: slot 0 for
        // viewModel.bookingDeliverable and slot 1 for the view model itself.
        super(attachedComponent, view, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(attachedComponent, view, 6, sIncludes, sViewsWithIds);

        this.mboundView0 = (RadioButtonViewBinding) bindings[4];
        // Marks the include as contained in this binding; its views are set up by its own class,
        // so no tag is cleared for it here.
        this.setContainedBinding(this.mboundView0);

        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);

        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);

        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);

        this.mboundView21 = (ListItemBookingDeliveryOptionBinding) bindings[5];
        this.setContainedBinding(this.mboundView21);

        this.mboundView3 = (CardView) bindings[3];
        this.mboundView3.setTag(null);

        this.setRootTag(view);

        // Schedules the first full bind of this binding and, through invalidateAll, of both
        // includes.
        this.invalidateAll();
    }

    @NonNull
    @SuppressWarnings("unused")
    public static LayoutNextBookingRadioButtonViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return LayoutNextBookingRadioButtonViewBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @SuppressWarnings("unused")
    public static LayoutNextBookingRadioButtonViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (LayoutNextBookingRadioButtonViewBinding) DataBindingUtil.inflate(inflater, R.layout.layout_next_booking_radio_button_view, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone passes every mask that executeBindings tests (31, 26, 23, 22, 18), so
            // assigning it is enough. The includes are invalidated too, so they also fully rebind
            // when executeBindingsOn runs.
            this.mDirtyFlags = 16L;
        }
        this.mboundView0.invalidateAll();
        this.mboundView21.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding counts as pending if it has dirty bits of its own or if either include does,
        // so callers waiting on pending bindings also wait for the children.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((NextBookingDeliverySelectionItemViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final NextBookingDeliverySelectionItemViewModel viewModel) {
        // Makes the new view model the slot-1 observable in place of the previous one, so its
        // later property changes come back through onFieldChange with localFieldId 1.
        this.updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public NextBookingDeliverySelectionItemViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        // Each slot number is sent to its own handler; a true result reports the change as
        // relevant to this binding, and any other slot gives false.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelBookingDeliverable((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeViewModel((NextBookingDeliverySelectionItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelBookingDeliverable(@Nullable final ObservableBoolean ViewModelBookingDeliverable, final int fieldId) {
        // Only a notification with id BR._all on the observable sets bit 1L; any other id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(@Nullable final NextBookingDeliverySelectionItemViewModel ViewModel, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == BR.hasNextBooking) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == BR.bookingItemViewModel) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // This local is not final because bits 32 to 256 are ORed into it below to record which
        // branch of each condition was taken.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        @Nullable
        BookingItemContract.ViewModel ViewModelBookingItemViewModel = null;
        boolean ViewModelHasNextBooking = false;
        @Nullable
        ObservableBoolean ViewModelBookingDeliverable = null;
        @Nullable
        NextBookingDeliverySelectionItemViewModel ViewModel = this.mViewModel;

        if ((dirtyFlags & 31) != 0) {
            // Mask 26 covers viewModel, bookingItemViewModel and invalidateAll, so the item view
            // model is fetched only when one of those changed and the view model is present.
            if (((dirtyFlags & 26) != 0) && (ViewModel != null)) {
                ViewModelBookingItemViewModel = ViewModel.getBookingItemViewModel();
            }
            // Mask 23 covers bookingDeliverable, viewModel, hasNextBooking and invalidateAll,
            // which are all the inputs to the visibility and alpha results below.
            if ((dirtyFlags & 23) != 0) {
                if (ViewModel != null) {
                    ViewModelHasNextBooking = ViewModel.getHasNextBooking();
                }
                if ((dirtyFlags & 23) != 0) {
                    if ((ViewModelHasNextBooking)) {
                        // Bit 64 records that hasNextBooking is true, which is the only case in
                        // which bookingDeliverable is read and observed below.
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
            }
        }

        boolean viewModelNotNull = false;
        boolean viewModelBookingDeliverableGet = false;
        boolean bookingDeliveryViewVisibility = false;
        float viewModelBookingDeliverableGetViewAlpha1f = 0;

        if ((dirtyFlags & 64) != 0) {
            if (ViewModel != null) {
                ViewModelBookingDeliverable = ViewModel.isBookingDeliverable();
            }
            // Puts the ObservableBoolean in slot 0, so that a later change to it sets bit 1L and
            // leads to a rebind.
            this.updateRegistration(0, ViewModelBookingDeliverable);

            viewModelNotNull = ((ViewModelBookingDeliverable) != (null));
            if (viewModelNotNull) {
                viewModelBookingDeliverableGet = ViewModelBookingDeliverable.get();
            }

            // After this inversion the value means "not deliverable"; a null observable reads as
            // false and so becomes true.
            viewModelBookingDeliverableGet = !viewModelBookingDeliverableGet;
        }

        if ((dirtyFlags & 23) != 0) {
            // With no next booking the result is forced to false. For example, hasNextBooking true
            // with deliverable false gives true, so mboundView3 is shown and mboundView2 drops to
            // alpha 0.2. Deliverable true, or no next booking, gives false, which hides
            // mboundView3 and keeps the alpha at 1.0.
            if (!ViewModelHasNextBooking) {
                viewModelBookingDeliverableGet = false;
            }

            if ((dirtyFlags & 23) != 0) {
                if ((viewModelBookingDeliverableGet)) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }

            bookingDeliveryViewVisibility = viewModelBookingDeliverableGet;
            if ((viewModelBookingDeliverableGet)) {
                viewModelBookingDeliverableGetViewAlpha1f = 0.2f;
            } else {
                viewModelBookingDeliverableGetViewAlpha1f = 1.0f;
            }
        }

        if ((dirtyFlags & 18) != 0) {
            // Mask 18 is viewModel or invalidateAll: the radio button include is given the whole
            // view model.
            this.mboundView0.setViewModel(ViewModel);
        }
        if ((dirtyFlags & 22) != 0) {
            // Mask 22 adds hasNextBooking to that, and mboundView1's visibility follows
            // hasNextBooking directly.
            Bindings.bindVisibility(this.mboundView1, ViewModelHasNextBooking);
        }

        if ((dirtyFlags & 23) != 0) {
            // View.setAlpha exists only from API 11, so older builds skip the fade but still get
            // the visibility change on the next line.
            if (this.getBuildSdkInt() >= 11) {

                this.mboundView2.setAlpha(viewModelBookingDeliverableGetViewAlpha1f);
            }
            Bindings.bindVisibility(this.mboundView3, bookingDeliveryViewVisibility);
        }

        if ((dirtyFlags & 26) != 0) {
            // With a null view model or no item, the include is given null.
            this.mboundView21.setViewModel(ViewModelBookingItemViewModel);
        }
        // These run after the setViewModel calls above, so the includes bind the values just
        // passed to them within this same pass.
        executeBindingsOn(this.mboundView0);
        executeBindingsOn(this.mboundView21);
    }

    @NonNull
    public static LayoutNextBookingRadioButtonViewBinding inflate(@NonNull final LayoutInflater inflater) {
        return LayoutNextBookingRadioButtonViewBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutNextBookingRadioButtonViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // This inflates without a parent and then goes through bind, which checks the root tag
        // first.
        return LayoutNextBookingRadioButtonViewBinding.bind(inflater.inflate(R.layout.layout_next_booking_radio_button_view, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutNextBookingRadioButtonViewBinding bind(@NonNull final View view) {
        return LayoutNextBookingRadioButtonViewBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutNextBookingRadioButtonViewBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A root view without this layout's binding tag is rejected with a RuntimeException that
        // reports the tag it found.
        if (!"layout/layout_next_booking_radio_button_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutNextBookingRadioButtonViewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.bookingDeliverable
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.hasNextBooking
        flag 3 (0x8L): viewModel.bookingItemViewModel
        flag 4 (0x10L): all bindings (set by invalidateAll)
        flag 5 (0x20L): viewModel.hasNextBooking is false
        flag 6 (0x40L): viewModel.hasNextBooking is true
        flag 7 (0x80L): booking is deliverable or there is no next booking
        flag 8 (0x100L): next booking is not deliverable
    flag mapping end*/
}
