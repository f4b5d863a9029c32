/*
 * Binds one payment-option list row to an IAndroidPayPaymentOptionViewModel. The view model's
 * title fills the text view, and its observable enabled flag sets both the row layout's enabled
 * state and the icon and title alpha. Its observable selected flag checks the radio button.
 * Setters and change callbacks only set bits in mDirtyFlags and request a rebind; executeBindings
 * later takes and clears those bits under the object lock and updates only the views whose bits
 * were set. Clicks on the row layout come back through _internalCallbackOnClick, which calls
 * select on the current view model.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IAndroidPayPaymentOptionViewModel;

public class ListItemPaymentAndroidPayBinding extends ViewDataBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ImageView icon;
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.RadioButton radioButton;
    @NonNull
    public final android.widget.TextView title;
    // variables
    @Nullable
    private IAndroidPayPaymentOptionViewModel mViewModel;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback66;

    public ListItemPaymentAndroidPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 given to the superclass is the count of observables this binding can watch,
        // matching the local field ids 0 and 1 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // mapBindings returns the layout's 5 bound views indexed by binding index: 0 root frame, 1
        // row layout, 2 icon, 3 title, 4 radio button.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.icon = (android.widget.ImageView) bindings[2];
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.radioButton = (android.widget.RadioButton) bindings[4];
        this.radioButton.setTag(null);
        this.title = (android.widget.TextView) bindings[3];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback66 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        // Only bit 0x8 is set here, yet it refreshes everything: each mask tested in
        // executeBindings (0xd, 0xc, 0xe, 0x8) contains that bit, so the first pass reads every
        // value and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means some view still shows values that executeBindings has not yet
            // applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

	@Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only this one variable id is handled; any other id returns false so the caller learns
        // this layout has no such variable.
        if (62 == variableId) {
            setViewModel((IAndroidPayPaymentOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable IAndroidPayPaymentOptionViewModel ViewModel) {
        // Bit 0x4 lies inside masks 0xd, 0xe and 0xc, so a new or null view model re-reads the
        // enabled flag, selected flag and title, while the click listener (mask 0x8 only) is left
        // alone.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Nullable
    public IAndroidPayPaymentOptionViewModel getViewModel() {
        return mViewModel;
    }

	@Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the slots passed to updateRegistration: 0 for the enabled observable, 1
        // for the selected one; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOptionIsEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelOptionIsSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOptionIsEnabled(ObservableBoolean ViewModelOptionIsEnabled, int fieldId) {
        // Only fieldId 0, a change to the whole observed value, marks the row dirty; other ids
        // return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 falls only in mask 0xd, so an enabled change refreshes alpha and
                    // enabled state but leaves the title and radio button untouched.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOptionIsSelected(ObservableBoolean ViewModelOptionIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 falls only in mask 0xe, so a selection change updates just the radio
                    // button.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside the lock means changes arriving during this
            // pass set fresh bits for the next rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelOptionIsEnabled = false;
        boolean viewModelOptionIsSelected = false;
        java.lang.String viewModelTitle = null;
        float viewModelOptionIsEnabledViewAlpha = 0.0f;
        ObservableBoolean viewModelOptionIsEnabled1 = null;
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IAndroidPayPaymentOptionViewModel viewModel = mViewModel;
        ObservableBoolean viewModelOptionIsSelected2 = null;

        if ((dirtyFlags & 0xfL) != 0) {



            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel.optionIsEnabled
                    viewModelOptionIsEnabled1 = viewModel != null ? viewModel.getOptionIsEnabled() : null;
                    // Registering slot 0 on each read moves the watch to the current view model's
                    // observable, so later changes to it reach onFieldChange.
                    updateRegistration(0, viewModelOptionIsEnabled1);


                    // With no view model or no observable, enabled stays false, so the row is
                    // shown disabled at alpha 0.5.
                    if (viewModelOptionIsEnabled1 != null) {
                        // read viewModel.optionIsEnabled.get()
                        viewModelOptionIsEnabled = viewModelOptionIsEnabled1.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelOptionIsEnabled) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read viewModel.optionIsEnabled.get() ? 1f : 0.5f
                    viewModelOptionIsEnabledViewAlpha = viewModelOptionIsEnabled ? 1.0f : 0.5f;
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    // read viewModel.optionIsSelected
                    viewModelOptionIsSelected2 = viewModel != null ? viewModel.getOptionIsSelected() : null;
                    // Slot 1 is re-registered the same way, so the radio button follows the
                    // current view model's selected observable.
                    updateRegistration(1, viewModelOptionIsSelected2);


                    if (viewModelOptionIsSelected2 != null) {
                        // read viewModel.optionIsSelected.get()
                        viewModelOptionIsSelected = viewModelOptionIsSelected2.get();
                    }
            }
        }
        // batch finished

        if ((dirtyFlags & 0xdL) != 0) {


            // Alpha is applied only when the build SDK is at least 11, where View.setAlpha exists;
            // the enabled state below is applied either way. Example: enabled true gives 1.0,
            // false gives 0.5, for both icon and title.
            if (getBuildSdkInt() >= 11) {

                this.icon.setAlpha(viewModelOptionIsEnabledViewAlpha);
                this.title.setAlpha(viewModelOptionIsEnabledViewAlpha);
            }
            // The enabled value goes to the row layout, the same view that receives the click
            // listener.
            nz.co.garlerex.android.movie.abc.binding.Bindings.setEnabled(this.mboundView1, viewModelOptionIsEnabled);
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // mCallback66 is created once in the constructor, so it is attached only on a full
            // invalidation; it forwards clicks with source id 1.
            this.mboundView1.setOnClickListener(mCallback66);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // With no view model the radio button ends up unchecked, since
                // viewModelOptionIsSelected stays false.
                CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelOptionIsSelected);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // The title is set to null when no view model is present.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }
	@Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IAndroidPayPaymentOptionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click while no view model is set does nothing; sourceId is not examined because this
        // row has a single click callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.select();
        }
    }
    @NonNull
    public static ListItemPaymentAndroidPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemPaymentAndroidPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaches it to root, and builds this
        // binding for it.
        return (ListItemPaymentAndroidPayBinding)DataBindingUtil.<ListItemPaymentAndroidPayBinding>inflate(inflater, nz.co.garlerex.android.movie.abc.R.layout.list_item_payment_android_pay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemPaymentAndroidPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemPaymentAndroidPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and not attached, then passed to bind, which checks
        // its root tag.
        return bind(inflater.inflate(nz.co.garlerex.android.movie.abc.R.layout.list_item_payment_android_pay, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemPaymentAndroidPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemPaymentAndroidPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; a view from any other layout fails with
        // a RuntimeException naming the tag it found.
        if (!"layout/list_item_payment_android_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemPaymentAndroidPayBinding(bindingComponent, view);
    }
	/* flag mapping
        flag 0 (0x1L): viewModel.optionIsEnabled
        flag 1 (0x2L): viewModel.optionIsSelected
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.optionIsEnabled.get() ? 1f : 0.5f
        flag 5 (0x20L): viewModel.optionIsEnabled.get() ? 1f : 0.5f
    flag mapping end*/
}
