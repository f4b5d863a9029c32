/*
 * Fills a booking's primary info panel from a PrimaryInfoViewModel: cinema name and session info
 * texts, plus delivery and pickup titles that are shown or hidden. Each dirty pass of
 * executeBindings reads every value once, turns four booleans into VISIBLE or GONE, and applies
 * them to the views. Clicking the cinema name goes through mCallback29 to
 * _internalCallbackOnClick, which calls showCinemaDetail on whatever model is set at that moment.
 * Bit 0x1 marks a new view model and 0x2 a full invalidation. No observable is registered, so
 * model changes show only after setViewModel or invalidateAll.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.PrimaryInfoViewModel;

public class BookingDetailPrimaryInfoBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The divider is found by resource id into slot 5, not by a binding tag. Unlike the other
     * views, its tag is not cleared, and executeBindings never touches it.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.booking_detail_seat_list_top_divider, 5);
    }

    // views
    public final android.view.View bookingDetailSeatListTopDivider;
    /**
     * mboundView1 and mboundView2 are the delivery and pickup titles; only their visibility is
     * bound.
     */
    private final LinearLayout mboundView0;
    public final TextView cinemaName;
    private final TextView mboundView1;
    private final TextView mboundView2;
    public final TextView textViewConcessions;
    // variables
    private PrimaryInfoViewModel mViewModel;
    // listeners
    private final View.OnClickListener mCallback29;

    // dirty flag
    private long mDirtyFlags = -1L;

    public BookingDetailPrimaryInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 6 slots: 0 root LinearLayout, 1 delivery title, 2 pickup title, 3 session info
        // text, 4 cinema name, 5 divider.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bookingDetailSeatListTopDivider = (android.view.View) bindings[5];
        this.cinemaName = (TextView) bindings[4];
        this.cinemaName.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.textViewConcessions = (TextView) bindings[3];
        this.textViewConcessions.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone triggers both the value block (mask 0x3) and the listener attachment (mask
            // 0x2).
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 62 is handled; it is the same id that setViewModel passes to
        // notifyPropertyChanged.
        if (62 == variableId) {
            setViewModel((PrimaryInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PrimaryInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x1 rebinds texts and visibilities but does not reattach the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public PrimaryInfoViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step keeps concurrent setViewModel calls from losing
        // their dirty bit.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field Declarations
        SpannableString viewModelCinemaName = null;
        String viewModelSessionInfo = null;
        boolean viewModelIsCinemaVisible = false;
        // The defaults mean a null view model gives null texts and GONE for all four optional
        // views.
        PrimaryInfoViewModel viewModel = mViewModel;
        int deliveryVisibility = 0;
        boolean viewModelIsDeliveryTitleVisible = false;
        boolean viewModelIsSessionInfoVisible = false;
        boolean viewModelIsPickupTitleVisible = false;
        int pickupVisibility = 0;
        int sessionInfoVisibility = 0;
        int cinemaVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // Bind Variable Calculations
            if (viewModel != null) {
                viewModelCinemaName = viewModel.getCinemaName();
                viewModelIsDeliveryTitleVisible = viewModel.isDeliveryTitleVisible();
                viewModelIsPickupTitleVisible = viewModel.isPickupTitleVisible();
                viewModelSessionInfo = viewModel.getSessionInfo();
                viewModelIsSessionInfoVisible = viewModel.isSessionInfoVisible();
                viewModelIsCinemaVisible = viewModel.isCinemaVisible();
            }

            // These bits go only into the local copy and record which side of each boolean was
            // taken. For example, a visible delivery title adds 0x8 and a hidden one adds 0x4. The
            // views still get their values from the ternaries below.
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelIsDeliveryTitleVisible) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelIsPickupTitleVisible) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelIsSessionInfoVisible) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelIsCinemaVisible) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // Bind View Visibilities
            deliveryVisibility = viewModelIsDeliveryTitleVisible ? View.VISIBLE : View.GONE;
            pickupVisibility = viewModelIsPickupTitleVisible ? View.VISIBLE : View.GONE;
            sessionInfoVisibility = viewModelIsSessionInfoVisible ? View.VISIBLE : View.GONE;
            cinemaVisibility = viewModelIsCinemaVisible ? View.VISIBLE : View.GONE;
        }

        // Text is set even on views marked GONE, so the content is already correct if a later pass
        // shows them.
        if ((dirtyFlags & 0x3L) != 0) {
            // Bind View Fields
            this.cinemaName.setVisibility(cinemaVisibility);
            TextViewBindingAdapter.setText(this.cinemaName, viewModelCinemaName);
            this.mboundView1.setVisibility(deliveryVisibility);
            this.mboundView2.setVisibility(pickupVisibility);
            this.textViewConcessions.setVisibility(sessionInfoVisibility);
            TextViewBindingAdapter.setText(this.textViewConcessions, viewModelSessionInfo);
        }
        // Bind View Event Listeners
        if ((dirtyFlags & 0x2L) != 0) {
            this.cinemaName.setOnClickListener(mCallback29);
        }
    }

    /**
     * sourceId is not checked because id 1 is the only callback. mViewModel is read once into a
     * local so the null check and the call use the same reference. A click with no model does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        PrimaryInfoViewModel viewModel = mViewModel;

        boolean viewModelNonNull = viewModel != null;
        if (viewModelNonNull) {
            viewModel.showCinemaDetail();
        }

    }

    public static BookingDetailPrimaryInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailPrimaryInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BookingDetailPrimaryInfoBinding>inflate(inflater, R.layout.booking_detail_primary_info, root, attachToRoot, bindingComponent);
    }

    public static BookingDetailPrimaryInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailPrimaryInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The root is inflated without a parent and then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.booking_detail_primary_info, null, false), bindingComponent);
    }

    public static BookingDetailPrimaryInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailPrimaryInfoBinding bind(View view, DataBindingComponent component) {
        // Only the root of booking_detail_primary_info passes this check; any other view throws.
        if (!"layout/booking_detail_primary_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BookingDetailPrimaryInfoBinding(component, view);
    }
}
