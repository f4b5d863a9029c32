/*
 * Keeps a loyalty gift-card payment row in step with an ILoyaltyGiftCardPaymentOptionViewModel
 * using a dirty-flag mask. setViewModel and change events from three observables, registered in
 * slots 0 to 2, mark bits, and invalidateAll sets the mask to 0x10. executeBindings takes and
 * clears the mask, reads only the covered values, and writes them to the views. The enabled state
 * sets both the row's enabled flag and the alpha of its text and icon, and a click on the row
 * calls select on the view model.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.ObservableBoolean;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyGiftCardPaymentOptionViewModel;

import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;

/**
 * Acts as the OnClickListener.Listener for the single row callback, mCallback71.
 */
public class ListItemPaymentLoyaltyGiftCardBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The guidelines at indices 6 and 7 have ids but no expressions, so they are listed here for
     * mapBindings to fill.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline_start, 6);
        sViewsWithIds.put(R.id.guideline_end, 7);
    }
    public final TextView available;
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    public final ImageView icon;
    public final RadioButton radioButton;
    public final TextView title;
    private final FrameLayout mboundView0;
    // variables
    private ILoyaltyGiftCardPaymentOptionViewModel mViewModel;
    /**
     * mboundView1 takes the select click and is enabled or disabled from optionIsEnabled.
     */
    private final ConstraintLayout mboundView1;
    // Callbacks
    private final android.view.View.OnClickListener mCallback71;
    // Dirty Flags
    private long mDirtyFlags = -1L;


    /**
     * The three observable slots match cases 0 to 2 in onFieldChange, and the eight view slots
     * cover indices 0 to 7. invalidateAll at the end replaces the -1L start value with 0x10, so
     * the first pass binds every value and the click listener.
     */
    public ListItemPaymentLoyaltyGiftCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.available = ((android.widget.TextView) bindings[4]);
        this.available.setTag(null);
        this.guidelineEnd = ((android.support.constraint.Guideline) bindings[7]);
        this.guidelineStart = ((android.support.constraint.Guideline) bindings[6]);
        this.icon = ((android.widget.ImageView) bindings[2]);
        this.icon.setTag(null);
        this.mboundView0 = ((android.widget.FrameLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((ConstraintLayout) bindings[1]);
        this.mboundView1.setTag(null);
        this.radioButton = ((android.widget.RadioButton) bindings[5]);
        this.radioButton.setTag(null);
        this.title = ((android.widget.TextView) bindings[3]);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback71 = new OnClickListener(this, 1);
        // Comes after mCallback71 is created, so the rebind it requests attaches a non-null
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone passes every test in executeBindings, because each mask there includes
            // that bit.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, and a value of the wrong type
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ILoyaltyGiftCardPaymentOptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks 0x8, which every data mask in executeBindings contains, so the title, the detail and
     * both observables are read again for the new view model. The click listener is not attached
     * again, because it reads mViewModel when clicked.
     */
    public void setViewModel(ILoyaltyGiftCardPaymentOptionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public ILoyaltyGiftCardPaymentOptionViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls in executeBindings: 0 optionIsEnabled, 1
        // paymentOptionDetail, 2 optionIsSelected. An unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelOptionIsEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelPaymentOptionDetail((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelOptionIsSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelOptionIsEnabled(ObservableBoolean ViewModelOptionIsEnabled, int fieldId) {
        // Only a whole-object change (BR._all) marks a flag; any other property id returns false
        // and leaves the mask alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPaymentOptionDetail(ObservableField<String> ViewModelPaymentOptionDetail, int fieldId) {
        // A detail change marks 0x2, which drives only the detail read and the setText on
        // available.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOptionIsSelected(ObservableBoolean ViewModelOptionIsSelected, int fieldId) {
        // A selection change marks 0x4, which refreshes only the radio button's checked state.
        if (fieldId == BR._all) {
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
        synchronized (this) {
            // Copying and clearing the mask under the lock keeps a change marked during this pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean viewModelOptionIsEnabled = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelPaymentOptionDetailGet = null;
        ObservableField<java.lang.String> viewModelPaymentOptionDetail = null;
        boolean viewModelOptionIsEnabledGet = false;
        ILoyaltyGiftCardPaymentOptionViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelOptionIsSelected = null;
        boolean viewModelOptionIsSelectedGet = false;
        float availableAndroidAlphaViewModelOptionIsEnabledGet01f05f = 0f;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: with optionIsEnabled false, alpha becomes .5f and mboundView1 is disabled;
            // with it true, alpha is 1.0f and the row is enabled. A null view model or field
            // counts as disabled.
            if ((dirtyFlags & 0x19L) != 0) {


                    // read viewModel.optionIsEnabled
                    viewModelOptionIsEnabled = ((viewModel) != (null)) ? (viewModel.getOptionIsEnabled()) : (null);
                updateRegistration(0, viewModelOptionIsEnabled);


                    // read viewModel.optionIsEnabled.get()
                    viewModelOptionIsEnabledGet = viewModelOptionIsEnabled != null ? viewModelOptionIsEnabled.get() : false;
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelOptionIsEnabledGet) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.optionIsEnabled.get() ? 1f : .5f
                    availableAndroidAlphaViewModelOptionIsEnabledGet01f05f = viewModelOptionIsEnabledGet ? 1.0f : .5f;
            }
            if ((dirtyFlags & 0x18L) != 0) {

                // The title is read only for a new view model or invalidateAll, since it is not
                // observed here.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    // read viewModel.paymentOptionDetail
                    viewModelPaymentOptionDetail = ((viewModel) != (null)) ? (viewModel.getPaymentOptionDetail()) : (null);
                updateRegistration(1, viewModelPaymentOptionDetail);


                    // read viewModel.paymentOptionDetail.get()
                    viewModelPaymentOptionDetailGet = ((viewModelPaymentOptionDetail) != (null)) ? (viewModelPaymentOptionDetail.get()) : (null);
            }
            // optionIsSelected is read and registered only when 0x4, 0x8 or 0x10 is set; an
            // enabled change leaves it alone.
            if ((dirtyFlags & 0x1cL) != 0) {


                    // read viewModel.optionIsSelected
                    viewModelOptionIsSelected = ((viewModel) != (null)) ? (viewModel.getOptionIsSelected()) : (null);
                updateRegistration(2, viewModelOptionIsSelected);


                    // read viewModel.optionIsSelected.get()
                    viewModelOptionIsSelectedGet = viewModelOptionIsSelected != null ? viewModelOptionIsSelected.get() : false;
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.available, viewModelPaymentOptionDetailGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // View.setAlpha exists from API level 11. Below that level the alpha is not applied,
            // and only the enabled state changes.
            if (getBuildSdkInt() >= 11) {
                this.available.setAlpha(availableAndroidAlphaViewModelOptionIsEnabledGet01f05f);
                this.icon.setAlpha(availableAndroidAlphaViewModelOptionIsEnabledGet01f05f);
                this.title.setAlpha(availableAndroidAlphaViewModelOptionIsEnabledGet01f05f);
            }
            Bindings.setEnabled(this.mboundView1, viewModelOptionIsEnabledGet);
        }
        // The click listener is set only on invalidateAll, not on data changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback71);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelOptionIsSelectedGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ILoyaltyGiftCardPaymentOptionViewModel viewModel = mViewModel;


        // With only one callback, sourceId is not checked; any click calls select when a view
        // model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.select();
        }
    }
    /**
     * Uses the default DataBindingComponent; with attachToRoot false, the view is not added to
     * root.
     */
    public static ListItemPaymentLoyaltyGiftCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemPaymentLoyaltyGiftCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListItemPaymentLoyaltyGiftCardBinding)DataBindingUtil.inflate(inflater, R.layout.list_item_payment_loyalty_gift_card, root, attachToRoot, bindingComponent);
    }
    public static ListItemPaymentLoyaltyGiftCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemPaymentLoyaltyGiftCardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds the new root through bind, which checks its tag.
        return bind(inflater.inflate(R.layout.list_item_payment_loyalty_gift_card, null, false), bindingComponent);
    }
    public static ListItemPaymentLoyaltyGiftCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemPaymentLoyaltyGiftCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root is accepted; any other tag, including null,
        // throws a RuntimeException.
        if (!"layout/list_item_payment_loyalty_gift_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemPaymentLoyaltyGiftCardBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.optionIsEnabled
        flag 1 (0x2L): viewModel.paymentOptionDetail
        flag 2 (0x4L): viewModel.optionIsSelected
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): viewModel.optionIsEnabled.get() is false
        flag 6 (0x40L): viewModel.optionIsEnabled.get() is true
    flag mapping end*/
}
