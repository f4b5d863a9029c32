/*
 * Binds an IPaymentOptionsTotalViewModel onto five views: a LinearLayout root, a label TextView,
 * and TextViews for remaining amount, points and booking fee. The view model itself is not
 * observed. Each of its four ObservableFields (remainingToPay, totalLabel, description,
 * pointsAmount) is registered in its own slot while executeBindings reads it, and a change to any
 * of them sets one dirty bit. Setting the view model sets 0x10, which is in every mask, so all
 * four fields are read and registered again. An empty description hides the booking fee and
 * selects the root's bottom padding, and empty points hide their view.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.IPaymentOptionsTotalViewModel;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;

public class LayoutPaymentOptionsTotalBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    public final TextView textViewBookingFee;
    public final TextView textViewTotalPoints;
    public final TextView textViewTotalPrice;
    private IPaymentOptionsTotalViewModel mViewModel;
    
    private long mDirtyFlags = -1;
    public LayoutPaymentOptionsTotalBinding(DataBindingComponent bindingComponent, View root) {
        // Four observable slots, 0 to 3, one per ObservableField; the indices match the
        // onFieldChange cases and the updateRegistration calls.
        super(bindingComponent, root, 4);
        // Five bound views: by the casts, 0 is the root, 1 the label, 2 remaining to pay, 3 points
        // and 4 booking fee.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.textViewBookingFee = (TextView) bindings[4];
        this.textViewBookingFee.setTag(null);
        this.textViewTotalPoints = (TextView) bindings[3];
        this.textViewTotalPoints.setTag(null);
        this.textViewTotalPrice = (TextView) bindings[2];
        this.textViewTotalPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 alone passes the outer 0x3f guard and all four inner masks (0x31, 0x32, 0x34,
            // 0x38), so every field is read again.
            mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId , Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 62:
                // viewModel
                setViewModel((IPaymentOptionsTotalViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(IPaymentOptionsTotalViewModel ViewModel) {
        // No updateRegistration here; only the fields are observed, so the getters are called
        // again only on a pass that has 0x10, 0x20 or that field's own bit set.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public IPaymentOptionsTotalViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each slot to its handler; an unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRemainingToPay((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalLabel((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDescription((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 3 :
                return onChangeViewModelPointsAmount((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRemainingToPay(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> ViewModelRemainingToPay, int fieldId) {
        // Each of the four handlers accepts only fieldId 0 and sets its own bit (0x1, 0x2, 0x4 or
        // 0x8); any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalLabel(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> ViewModelTotalLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.CharSequence> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPointsAmount(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> ViewModelPointsAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a field change that arrives mid-pass sets
        // new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> viewModelPointsAmount = null;
        boolean viewModelPointsAmountEmpty = false;
        java.lang.String viewModelRemainingToPayGet = null;
        nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> viewModelRemainingToPay = null;
        java.lang.String viewModelPointsAmountGet = null;
        java.lang.String viewModelTotalLabelGet = null;
        nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> viewModelTotalLabel = null;
        float viewModelDescriptionBookingFeeTextViewAndroidDimenLayoutBookingFeeSpacingBottom = 0;
        nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.CharSequence> viewModelDescription = null;
        java.lang.CharSequence viewModelDescriptionGet = null;
        // Read once so the whole pass uses one view model; if it is null every field and value
        // stays null.
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.IPaymentOptionsTotalViewModel viewModel = mViewModel;
        boolean viewModelPointsAmountEmptyViewIsVisibleViewGONE = false;
        boolean viewModelDescriptionEmpty = false;

        // 0x3f spans every input bit; bits 0x40 and 0x80 are only added inside this block, so when
        // nothing is pending all reads are skipped.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The slot is registered on every read so the listener follows whichever field object
            // the current view model returns; a null view model passes null.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.remainingToPay
                        viewModelRemainingToPay = viewModel.getRemainingToPay();
                    }
                    updateRegistration(0, viewModelRemainingToPay);


                    // A null field leaves the text null, and setText then clears the view.
                    if (viewModelRemainingToPay != null) {
                        // read viewModel.remainingToPay.get()
                        viewModelRemainingToPayGet = viewModelRemainingToPay.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalLabel
                        viewModelTotalLabel = viewModel.getTotalLabel();
                    }
                    updateRegistration(1, viewModelTotalLabel);


                    if (viewModelTotalLabel != null) {
                        // read viewModel.totalLabel.get()
                        viewModelTotalLabelGet = viewModelTotalLabel.get();
                    }
            }
            // Example: with description "" or null, the empty test is true, so the booking fee is
            // hidden and the second dimension becomes the root's bottom padding; with non-empty
            // text it is shown and the first dimension is used.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    updateRegistration(2, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.get()
                        viewModelDescriptionGet = viewModelDescription.get();
                    }


                    // read TextUtils.isEmpty(viewModel.description.get())
                    viewModelDescriptionEmpty = android.text.TextUtils.isEmpty(viewModelDescriptionGet);

                // read !TextUtils.isEmpty(viewModel.description.get())
                if((dirtyFlags & 0x34L) != 0) {
                    if(!viewModelDescriptionEmpty) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // bottom padding depends on whether a description is shown
                viewModelDescriptionBookingFeeTextViewAndroidDimenLayoutBookingFeeSpacingBottom = !viewModelDescriptionEmpty ? mboundView0.getResources().getDimension(2131165347) : mboundView0.getResources().getDimension(2131165344);
            }
            // Null or empty points give false, which is passed to Bindings.bindVisibility for the
            // points view.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pointsAmount
                        viewModelPointsAmount = viewModel.getPointsAmount();
                    }
                    updateRegistration(3, viewModelPointsAmount);


                    if (viewModelPointsAmount != null) {
                        // read viewModel.pointsAmount.get()
                        viewModelPointsAmountGet = viewModelPointsAmount.get();
                    }


                    // read TextUtils.isEmpty(viewModel.pointsAmount.get())
                    viewModelPointsAmountEmpty = android.text.TextUtils.isEmpty(viewModelPointsAmountGet);

                // read !TextUtils.isEmpty(viewModel.pointsAmount.get())
                viewModelPointsAmountEmptyViewIsVisibleViewGONE = !viewModelPointsAmountEmpty;
            }
        }
        // View writes run only after all reads; the description group updates padding, booking fee
        // text and its visibility together from one empty test.
        if ((dirtyFlags & 0x34L) != 0) {

            nz.co.garlerex.android.movie.abc.binding.Bindings.setPaddingBOttom(this.mboundView0, viewModelDescriptionBookingFeeTextViewAndroidDimenLayoutBookingFeeSpacingBottom);
            ViewBindingAdapter.setPaddingBottom(this.mboundView0, viewModelDescriptionBookingFeeTextViewAndroidDimenLayoutBookingFeeSpacingBottom);
            TextViewBindingAdapter.setText(this.textViewBookingFee, viewModelDescriptionGet);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.textViewBookingFee, !viewModelDescriptionEmpty);
        }
        // The total label goes into the unnamed TextView at index 1.
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelTotalLabelGet);
        }
        // Example: a pointsAmount change sets 0x8, which enters the 0x3f block but hits only 0x38,
        // so only the points text and its visibility are rewritten.
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.textViewTotalPoints, viewModelPointsAmountGet);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.textViewTotalPoints, viewModelPointsAmountEmptyViewIsVisibleViewGONE);
        }
        // remainingToPay, not a separate total, is the text shown in textViewTotalPrice.
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.textViewTotalPrice, viewModelRemainingToPayGet);
        }
    }

    public static LayoutPaymentOptionsTotalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a binding component fall back to DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout by id and returns its binding, cast to this class.
     */
    public static LayoutPaymentOptionsTotalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutPaymentOptionsTotalBinding) DataBindingUtil.inflate(inflater, nz.co.garlerex.android.movie.abc.R.layout.layout_payment_options_total, root, attachToRoot, bindingComponent);
    }
    public static LayoutPaymentOptionsTotalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutPaymentOptionsTotalBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then binds, so the tag check in bind applies.
        return bind(inflater.inflate(nz.co.garlerex.android.movie.abc.R.layout.layout_payment_options_total, null, false), bindingComponent);
    }
    public static LayoutPaymentOptionsTotalBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutPaymentOptionsTotalBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this exact layout tag, including one with no tag at all, throws instead
        // of being bound.
        if (!"layout/layout_payment_options_total_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutPaymentOptionsTotalBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.remainingToPay
        flag 1 (0x2L): viewModel.totalLabel
        flag 2 (0x4L): viewModel.description
        flag 3 (0x8L): viewModel.pointsAmount
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null (rebind all)
        flag 6 (0x40L): !TextUtils.isEmpty(viewModel.description.get()) is false
        flag 7 (0x80L): !TextUtils.isEmpty(viewModel.description.get()) is true
    */
}
