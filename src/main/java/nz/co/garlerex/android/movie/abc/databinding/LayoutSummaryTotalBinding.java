/*
 * Binds a BookingTotalView.ViewModel to a summary-total layout made of two LinearLayouts, four
 * TextViews and an included payment-provider badge binding. setViewModel, or a property change
 * reported by the view model, ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * later snapshots and clears those bits under the lock, calls only the view model getters whose
 * mask bits are set, and pushes text and visibility into the matching views. The included badge
 * binding is invalidated, checked for pending work and executed along with this one. Instances
 * come from the static inflate and bind factories, which require the root view to carry this
 * layout's tag.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.ui.views.BookingTotalView;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;

public class LayoutSummaryTotalBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The LinearLayout at binding index 3 holds an include of the badge layout, and that
        // layout's binding is placed at index 6. The 7 is the total number of binding slots that
        // the constructor maps.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(3, new String[] {"view_payment_provider_badge_android_pay"},
                new int[] {6}, new int[] {R.layout.view_payment_provider_badge_android_pay});
        // No views are fetched by id alone, so null is passed straight to mapBindings.
        sViewsWithIds = null;
    }
    
    /**
     * Binding of the included badge layout. It keeps its own dirty state, which invalidateAll,
     * hasPendingBindings and executeBindings forward to.
     */
    public final ViewPaymentProviderBadgeAndroidPayBinding paymentProviderBadgeAndroidPay;
    public final TextView textViewBookingFee;
    public final TextView textViewPointsDetails;
    public final TextView textViewTotalPoints;
    public final TextView textViewTotalPrice;

    /**
     * Bit set of what must be rebound: 0x1 means the badge binding changed, 0x2 means the view
     * model was replaced or notified with fieldId 0, 0x4 to 0x40 are single view model properties,
     * and 0x80 is a full invalidation. It starts at -1 so that every bit is set before the first
     * pass.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView3;
    private  BookingTotalView.ViewModel mViewModel;

    public LayoutSummaryTotalBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots: 0 for the badge binding and 1 for the view
        // model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // mapBindings walks the inflated tree and returns the views by binding index. Includes are
        // resolved through sIncludes, so index 6 holds a binding rather than a View.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        // Clears the binding marker tag on each captured view now that the view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView3 = ((LinearLayout) bindings[3]);
        this.mboundView3.setTag(null);
        this.paymentProviderBadgeAndroidPay = ((ViewPaymentProviderBadgeAndroidPayBinding) bindings[6]);
        setContainedBinding(this.paymentProviderBadgeAndroidPay);
        this.textViewBookingFee = ((TextView) bindings[4]);
        this.textViewBookingFee.setTag(null);
        this.textViewPointsDetails = ((TextView) bindings[5]);
        this.textViewPointsDetails.setTag(null);
        this.textViewTotalPoints = ((TextView) bindings[2]);
        this.textViewTotalPoints.setTag(null);
        this.textViewTotalPrice = ((TextView) bindings[1]);
        this.textViewTotalPrice.setTag(null);
        // Tags the root with this binding; invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        paymentProviderBadgeAndroidPay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (paymentProviderBadgeAndroidPay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (62 == variableId) {
            setViewModel((BookingTotalView.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel( BookingTotalView.ViewModel viewModel) {
        // Slot 1 is pointed at the new view model, so its later property notifications reach
        // onChangeViewModel. Bit 0x2 is in every view mask, so with a null view model the next
        // pass clears all text and sets both points views to GONE.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
     public BookingTotalView.ViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from observable slot 0 or 1 to its handler; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangePaymentProviderBadgeAndroidPay((ViewPaymentProviderBadgeAndroidPayBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((BookingTotalView.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePaymentProviderBadgeAndroidPay(ViewPaymentProviderBadgeAndroidPayBinding PaymentProviderBadgeAndroidPay, int fieldId) {
        // The badge's fieldId 0 sets 0x1, which no view mask below includes. Returning true still
        // schedules a rebind, and the nested executeBindingsOn picks up the badge's own work.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(BookingTotalView.ViewModel ViewModel, int fieldId) {
        // Each property id maps to one bit, and each bit appears in exactly one view mask: 58 to
        // 0x4 (totalPrice, 0x86), 57 to 0x8 (totalPoints, 0x8a), 5 to 0x10 (bookingFee, 0x92), 39
        // to 0x20 (pointsDetails, 0xa2) and 3 to 0x40 (androidPayBadgeVisible, 0xc2). fieldId 0
        // sets 0x2, which all masks share, and unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 58) {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        else if (fieldId == 57) {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        else if (fieldId == 5) {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        else if (fieldId == 39) {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        else if (fieldId == 3) {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving while views are being set marks
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidPayBadgeVisible = false;
        java.lang.CharSequence bookingFee = null;
        int textViewPointsDetailsJavaLangStringViewModelPointsDetailsBooleanTextViewPointsDetailsAndroidViewVISIBLETextViewPointsDetailsAndroidViewGONE = 0;
        boolean viewModelBookingFeeBoolean = false;
        boolean viewModelPointsDetailsBoolean = false;
        java.lang.CharSequence viewModelPointsDetails = null;
        boolean viewModelTotalPointsBoolean = false;
        java.lang.CharSequence viewModelTotalPoints = null;
        int textViewTotalPointsViewModelTotalPointsBooleanTextViewTotalPointsAndroidViewVISIBLETextViewTotalPointsAndroidViewGONE = 0;
        java.lang.CharSequence totalPrice = null;

        // 0xfe is every bit except 0x1, so a badge-only change skips all view model reads.
        if ((dirtyFlags & 0xfeL) != 0) {
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (mViewModel != null) {
                        // read viewModel.androidPayBadgeVisible
                        androidPayBadgeVisible = mViewModel.isAndroidPayBadgeVisible();
                    }
                }

                // Example: a bookingFee change sets 0x10, and 0x10 & 0x92 is non-zero, so only
                // this read and its matching setter run. A null or empty fee gives false.
                if ((dirtyFlags & 0x92L) != 0) {

                        // read viewModel.bookingFee
                        if (mViewModel != null) {
                            bookingFee = mViewModel.getBookingFee();
                        }

                        // read !TextUtils.isEmpty(viewModel.bookingFee)
                        viewModelBookingFeeBoolean = !TextUtils.isEmpty(bookingFee);
                }

                if ((dirtyFlags & 0x86L) != 0) {

                        // read viewModel.totalPrice
                        if (mViewModel != null) {
                            totalPrice = mViewModel.getTotalPrice();
                        }
                }

                if ((dirtyFlags & 0xa2L) != 0) {

                        // read viewModel.pointsDetails
                        if (mViewModel != null) {
                            viewModelPointsDetails = mViewModel.getPointsDetails();
                        }
                        // read TextUtils.isEmpty(viewModel.pointsDetails)
                        viewModelPointsDetailsBoolean = TextUtils.isEmpty(viewModelPointsDetails);
                    // Bits 0x800 and 0x400 are set only on the local snapshot; mDirtyFlags is not
                    // touched.
                    if((dirtyFlags & 0xa2L) != 0) {
                        if(viewModelPointsDetailsBoolean) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }

                        // read TextUtils.isEmpty(viewModel.pointsDetails) ? View.GONE : View.VISIBLE
                        textViewPointsDetailsJavaLangStringViewModelPointsDetailsBooleanTextViewPointsDetailsAndroidViewVISIBLETextViewPointsDetailsAndroidViewGONE = viewModelPointsDetailsBoolean ? View.GONE : View.VISIBLE;
                }

                if ((dirtyFlags & 0x8aL) != 0) {

                        // read viewModel.totalPoints
                        if (mViewModel != null) {
                            viewModelTotalPoints = mViewModel.getTotalPoints();
                        }
                        // read TextUtils.isEmpty(viewModel.totalPoints)
                        viewModelTotalPointsBoolean = TextUtils.isEmpty(viewModelTotalPoints);
                    if((dirtyFlags & 0x8aL) != 0) {
                        if(viewModelTotalPointsBoolean) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }

                        // read TextUtils.isEmpty(viewModel.totalPoints) ? View.GONE : View.VISIBLE
                        textViewTotalPointsViewModelTotalPointsBooleanTextViewTotalPointsAndroidViewVISIBLETextViewTotalPointsAndroidViewGONE = viewModelTotalPointsBoolean ? View.GONE : View.VISIBLE;
                }
        }
        // Each setter runs under the same mask as its read, so a view is only written when an
        // input it depends on was marked dirty.
        if ((dirtyFlags & 0xc2L) != 0) {
            this.paymentProviderBadgeAndroidPay.setVisible(androidPayBadgeVisible);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            TextViewBindingAdapter.setText(this.textViewBookingFee, bookingFee);
            Bindings.bindVisibility(this.textViewBookingFee, viewModelBookingFeeBoolean);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            TextViewBindingAdapter.setText(this.textViewPointsDetails, viewModelPointsDetails);
            this.textViewPointsDetails.setVisibility(textViewPointsDetailsJavaLangStringViewModelPointsDetailsBooleanTextViewPointsDetailsAndroidViewVISIBLETextViewPointsDetailsAndroidViewGONE);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            TextViewBindingAdapter.setText(this.textViewTotalPoints, viewModelTotalPoints);
            this.textViewTotalPoints.setVisibility(textViewTotalPointsViewModelTotalPointsBooleanTextViewTotalPointsAndroidViewVISIBLETextViewTotalPointsAndroidViewGONE);
        }
        if ((dirtyFlags & 0x86L) != 0) {
            TextViewBindingAdapter.setText(this.textViewTotalPrice, totalPrice);
        }
        // Runs the badge binding's own pending bindings in the same pass, after setVisible above
        // may have changed its input.
        executeBindingsOn(paymentProviderBadgeAndroidPay);
    }
        public static LayoutSummaryTotalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutSummaryTotalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutSummaryTotalBinding)DataBindingUtil.inflate(inflater, nz.co.garlerex.android.movie.abc.R.layout.layout_summary_total, root, attachToRoot, bindingComponent);
    }
    public static LayoutSummaryTotalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutSummaryTotalBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so layout params from the root XML element are not applied,
        // then binds through the tag check.
        return bind(inflater.inflate(nz.co.garlerex.android.movie.abc.R.layout.layout_summary_total, null, false), bindingComponent);
    }
    public static LayoutSummaryTotalBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutSummaryTotalBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views inflated from another layout. A view with no tag also fails, because
        // equals(null) is false.
        if (!"layout/layout_summary_total_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSummaryTotalBinding(bindingComponent, view);
    }
}
