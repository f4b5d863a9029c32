/*
 * Binds the booking-info collapsing toolbar overlay layout: the constructor maps the inflated view
 * tree into typed fields for the barcode area and the session time and date views, and wraps a
 * ViewStub in a ViewStubProxy. The only data it holds is a start-my-order view model. Setting that
 * model marks a dirty bit and requests a rebind. executeBindings later passes the model on to the
 * stub's own binding, once the stub has been inflated. The bind methods validate a view's tag and
 * end in the constructor, which calls invalidateAll so a first binding pass is always scheduled.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingInfoStartMyOrderViewModel;

public class BookingInfoCollapsingToolbarOverlayLayoutBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root
        // and slots 1 to 9 come from this table, which is why the constructor asks mapBindings for
        // 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.start_my_order_stub, 1);
        sViewsWithIds.put(R.id.fragment_component_booking_info_barcode_container_parent, 2);
        sViewsWithIds.put(R.id.fragment_component_booking_info_barcode_container, 3);
        sViewsWithIds.put(R.id.fragment_component_booking_info_booking_barcode_image, 4);
        sViewsWithIds.put(R.id.fragment_component_booking_info_booking_reference_label, 5);
        sViewsWithIds.put(R.id.booking_info_collapsing_toolbar_container_session_time, 6);
        sViewsWithIds.put(R.id.booking_info_collapsing_toolbar_session_time, 7);
        sViewsWithIds.put(R.id.booking_info_collapsing_toolbar_container_session_date, 8);
        sViewsWithIds.put(R.id.booking_info_collapsing_toolbar_date, 9);
    }

    @NonNull
    public final LinearLayout bookingInfoCollapsingToolbarContainerRoot;
    @NonNull
    public final LinearLayout bookingInfoCollapsingToolbarContainerSessionDate;
    @NonNull
    public final LinearLayout bookingInfoCollapsingToolbarContainerSessionTime;
    @NonNull
    public final TextView bookingInfoCollapsingToolbarDate;
    @NonNull
    public final TextView bookingInfoCollapsingToolbarSessionTime;
    @NonNull
    public final LinearLayout fragmentComponentBookingInfoBarcodeContainer;
    @NonNull
    public final FrameLayout fragmentComponentBookingInfoBarcodeContainerParent;
    @NonNull
    public final ImageView fragmentComponentBookingInfoBookingBarcodeImage;
    @NonNull
    public final TextView fragmentComponentBookingInfoBookingReferenceLabel;
    // bit 0x1: view model changed; bit 0x2: full rebind pending
    private long mDirtyFlags;
    @Nullable
    private IBookingInfoStartMyOrderViewModel mStartMyOrderViewModel;
    @NonNull
    public final ViewStubProxy startMyOrderStub;

    public BookingInfoCollapsingToolbarOverlayLayoutBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; invalidateAll at the end of the constructor narrows this to
        // 0x2.
        mDirtyFlags = -1;
        final Object[] bindings = mapBindings(bindingComponent, root, 10, BookingInfoCollapsingToolbarOverlayLayoutBinding.sIncludes, BookingInfoCollapsingToolbarOverlayLayoutBinding.sViewsWithIds);
        bookingInfoCollapsingToolbarContainerRoot = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked on the root. setRootTag below then ties this
        // binding to the root view. The other views are found by id only, so their tags are left
        // as they are.
        bookingInfoCollapsingToolbarContainerRoot.setTag((Object) null);
        bookingInfoCollapsingToolbarContainerSessionDate = (LinearLayout) bindings[8];
        bookingInfoCollapsingToolbarContainerSessionTime = (LinearLayout) bindings[6];
        bookingInfoCollapsingToolbarDate = (TextView) bindings[9];
        bookingInfoCollapsingToolbarSessionTime = (TextView) bindings[7];
        fragmentComponentBookingInfoBarcodeContainer = (LinearLayout) bindings[3];
        fragmentComponentBookingInfoBarcodeContainerParent = (FrameLayout) bindings[2];
        fragmentComponentBookingInfoBookingBarcodeImage = (ImageView) bindings[4];
        fragmentComponentBookingInfoBookingReferenceLabel = (TextView) bindings[5];
        // The ViewStub from slot 1 is wrapped in a proxy, and setContainingBinding links the proxy
        // back to this binding as its parent.
        startMyOrderStub = new ViewStubProxy((ViewStub) bindings[1]);
        startMyOrderStub.setContainingBinding(this);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first rebind.
        invalidateAll();
    }

    public static BookingInfoCollapsingToolbarOverlayLayoutBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BookingInfoCollapsingToolbarOverlayLayoutBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A null tag, or a tag from another layout, fails this equals check and ends in the
        // exception below, whose message carries the tag.
        if ("layout/booking_info_collapsing_toolbar_overlay_layout_0".equals(view.getTag())) {
            return new BookingInfoCollapsingToolbarOverlayLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static BookingInfoCollapsingToolbarOverlayLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingInfoCollapsingToolbarOverlayLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs the same tag check and binding
        // as bind.
        return bind(inflater.inflate(R.layout.booking_info_collapsing_toolbar_overlay_layout, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static BookingInfoCollapsingToolbarOverlayLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingInfoCollapsingToolbarOverlayLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (BookingInfoCollapsingToolbarOverlayLayoutBinding) DataBindingUtil.<BookingInfoCollapsingToolbarOverlayLayoutBinding>inflate(inflater, R.layout.booking_info_collapsing_toolbar_overlay_layout, viewGroup, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock. A setter that runs during this pass then
        // sets fresh bits for the next pass, and they are not wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final IBookingInfoStartMyOrderViewModel startMyOrderViewModel = mStartMyOrderViewModel;
        // A model change (0x1) and a full rebind (0x2) both pass the model on. For example, flags
        // of 0x2 after construction give 0x2 & 0x3 = 0x2, which is nonzero. While the stub is not
        // inflated, this pass passes nothing to it.
        if ((dirtyFlags & 0x3) != 0x0 && startMyOrderStub.isInflated()) {
            // Passed to the stub's binding under variable id 62; that binding's setVariable
            // decides whether it takes it.
            startMyOrderStub.getBinding().setVariable(62, startMyOrderViewModel);
        }
        // Runs the stub binding's pending work within this pass whenever the stub has a binding,
        // even if no bit was set here.
        if (startMyOrderStub.getBinding() != null) {
            executeBindingsOn(startMyOrderStub.getBinding());
        }
    }

    @Nullable
    public IBookingInfoStartMyOrderViewModel getStartMyOrderViewModel() {
        return mStartMyOrderViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is folded into 0x2. executeBindings still
            // handles it, because it tests both bits with 0x3.
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the all-ones value from the constructor.
            return mDirtyFlags != 0x0;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false for every change, so no field notification triggers a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only variable id 52 is handled; any other id returns false and changes nothing. An
        // object of the wrong type for id 52 fails the cast with a ClassCastException.
        if (52 == variableId) {
            setStartMyOrderViewModel((IBookingInfoStartMyOrderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStartMyOrderViewModel(@Nullable final IBookingInfoStartMyOrderViewModel startMyOrderViewModel) {
        // Null is accepted and is passed on like any other model on the next pass.
        mStartMyOrderViewModel = startMyOrderViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        // Notifies listeners of id 52, then schedules the rebind that bit 0x1 asks for.
        notifyPropertyChanged(52);
        super.requestRebind();
    }
}
