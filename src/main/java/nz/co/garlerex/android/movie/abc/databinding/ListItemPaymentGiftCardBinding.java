/*
 * Keeps the views of a gift-card payment row in step with an IGiftCardPaymentOptionViewModel.
 * setViewModel and change events from four observables, registered in slots 0 to 3, mark bits in a
 * dirty mask, and invalidateAll sets the mask to 0x20. executeBindings later takes and clears the
 * mask, reads only the view-model values those bits cover, and writes them into the views. Text
 * typed into the barcode and pin fields goes back into the view model through two
 * InverseBindingListeners. Clicks on the row and on the scan button reach select and scan through
 * _internalCallbackOnClick.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.ObservableBoolean;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IGiftCardPaymentOptionViewModel;

import android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged;
import android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter.OnTextChanged;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;

/**
 * Implements OnClickListener.Listener so that both click callbacks built in the constructor come
 * back into _internalCallbackOnClick, each with its own source id.
 */
public class ListItemPaymentGiftCardBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Indices 9 and 10 are for views that have an id but no binding expression, so mapBindings can
     * still place them in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon, 9);
        sViewsWithIds.put(R.id.barcode_layout, 10);
    }
    /**
     * These public view fields are filled from the bindings array in the constructor; barcode and
     * pin are bound in both directions.
     */
    public final TextInputEditText barcode;
    public final TextInputLayout barcodeLayout;
    public final ImageView icon;
    public final TextInputEditText pin;
    public final TextInputLayout pinLayout;
    public final RadioButton radioButton;
    public final ImageButton scanButton;
    public final TextView title;
    // views
    private final LinearLayout mboundView0;
    /**
     * mboundView1 takes the select click and is enabled from optionIsEnabled; mboundView4 is shown
     * only while optionIsSelected and optionIsEnabled are both true.
     */
    private final LinearLayout mboundView1;
    private final ConstraintLayout mboundView4;
    // variables
    IGiftCardPaymentOptionViewModel mViewModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener barcodeandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the barcode text changes, through the text watcher attached in executeBindings
        // under flag 0x20. It copies the current text into viewModel.cardNumber. That set raises a
        // change on slot 2, which marks flag 0x4, so the value is written back to the barcode view
        // on the next rebind.
        @Override
        public void onChange() {
            // Inverse of viewModel.cardNumber.get()
            //         is viewModel.cardNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(barcode);
            // viewModel.cardNumber
            ObservableField<String> viewModelCardNumber = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.cardNumber != null
            boolean viewModelCardNumberJavaLangObjectNull = false;
            // viewModel
            IGiftCardPaymentOptionViewModel viewModel = mViewModel;


            // The watcher is attached whether or not a view model is set, so if the view model or
            // its cardNumber field is null the typed text is simply not stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCardNumber = viewModel.getCardNumber();

                viewModelCardNumberJavaLangObjectNull = (viewModelCardNumber) != (null);
                if (viewModelCardNumberJavaLangObjectNull) {




                    viewModelCardNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Does the same write-back as the barcode listener, for the pin field: the typed text goes
     * into viewModel.pin, and the resulting change on slot 1 marks flag 0x2.
     */
    private InverseBindingListener pinandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pin.get()
            //         is viewModel.pin.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(pin);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pin != null
            boolean viewModelPinJavaLangObjectNull = false;
            // viewModel.pin
            ObservableField<String> viewModelPin = null;
            // viewModel
            IGiftCardPaymentOptionViewModel viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPin = viewModel.getPin();

                viewModelPinJavaLangObjectNull = (viewModelPin) != (null);
                if (viewModelPinJavaLangObjectNull) {




                    viewModelPin.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Callbacks
    private final android.view.View.OnClickListener mCallback21;
    /**
     * mCallback21 carries source id 1, for the row click that calls select; mCallback22 carries
     * source id 2, for the scan button that calls scan.
     */
    private final android.view.View.OnClickListener mCallback22;
    // Dirty Flags
    private long mDirtyFlags = -1L;


    /**
     * Tells the base class there are four observable slots, matching cases 0 to 3 in
     * onFieldChange, and asks mapBindings for 11 views, indices 0 to 10. The mask starts at -1L,
     * but invalidateAll at the end replaces it with 0x20, so the first executeBindings runs every
     * block, including the one that attaches the listeners.
     */
    public ListItemPaymentGiftCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.barcode = ((TextInputEditText) bindings[5]);
        // setTag(null) clears the lookup tag that mapBindings used to find this view.
        this.barcode.setTag(null);
        this.barcodeLayout = ((TextInputLayout) bindings[10]);
        this.icon = ((android.widget.ImageView) bindings[9]);
        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((android.widget.LinearLayout) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView4 = ((ConstraintLayout) bindings[4]);
        this.mboundView4.setTag(null);
        this.pin = ((TextInputEditText) bindings[7]);
        this.pin.setTag(null);
        this.pinLayout = ((TextInputLayout) bindings[6]);
        this.pinLayout.setTag(null);
        this.radioButton = ((android.widget.RadioButton) bindings[3]);
        this.radioButton.setTag(null);
        this.scanButton = ((android.widget.ImageButton) bindings[8]);
        this.scanButton.setTag(null);
        this.title = ((android.widget.TextView) bindings[2]);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new OnClickListener(this, 1);
        mCallback22 = new OnClickListener(this, 2);
        // Comes after both callbacks are created, so the 0x20 rebind it requests attaches non-null
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x20 alone passes every mask test in executeBindings except
            // 0x80, which is set there from optionIsSelected.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the mask under the same lock that guards its writes, so a flag marked on
            // another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing. A value
        // of the wrong type fails the cast with a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((IGiftCardPaymentOptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model, then marks 0x10. Every data mask in executeBindings contains 0x10, so
     * all values are read again and all four observables are registered again against the new view
     * model.
     */
    public void setViewModel(IGiftCardPaymentOptionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // notifyPropertyChanged lets listeners on this binding see that the viewModel variable
        // itself has changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public IGiftCardPaymentOptionViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0
        // optionIsEnabled, 1 pin, 2 cardNumber, 3 optionIsSelected. An unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelOptionIsEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelPin((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelCardNumber((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelOptionIsSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelOptionIsEnabled(ObservableBoolean ViewModelOptionIsEnabled, int fieldId) {
        // Only a whole-object change (BR._all), as raised when the observable's value is set,
        // marks a flag. Any other property id returns false and leaves the mask alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPin(ObservableField<String> ViewModelPin, int fieldId) {
        // A pin change marks 0x2. In executeBindings that bit drives only the pin read and the pin
        // setText.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCardNumber(ObservableField<String> ViewModelCardNumber, int fieldId) {
        // A cardNumber change marks 0x4. That bit drives only the cardNumber read and the barcode
        // setText.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOptionIsSelected(ObservableBoolean ViewModelOptionIsSelected, int fieldId) {
        // A selection change marks 0x8. That bit updates the radio button and, through the 0x39
        // group, the visibility of mboundView4.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the mask under the lock means a change marked while this method
            // runs is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean viewModelOptionIsEnabled = null;
        boolean viewModelPinRequired = false;
        java.lang.String viewModelCardNumberGet = null;
        android.databinding.ObservableBoolean viewModelOptionIsSelected = null;
        boolean viewModelOptionIsEnabledGet = false;
        boolean viewModelOptionIsSelectedGet = false;
        ObservableField<java.lang.String> viewModelPin = null;
        int barcodeImeOptions = 0;
        java.lang.String viewModelPinGet = null;
        ObservableField<java.lang.String> viewModelCardNumber = null;
        boolean viewModelOptionIsSelectedAndEnabled = false;
        java.lang.String viewModelTitle = null;
        IGiftCardPaymentOptionViewModel viewModel = mViewModel;

        // 0x3f covers the six bits that can need view-model reads; the derived bits 0x40 and above
        // are only added inside this block.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The 0x31 group also runs on 0x1 alone, so an optionIsEnabled change reads the field
            // again and registers slot 0 again.
            if ((dirtyFlags & 0x31L) != 0) {


                    // read viewModel.optionIsEnabled
                    viewModelOptionIsEnabled = viewModel != null ? viewModel.getOptionIsEnabled() : null;
                updateRegistration(0, viewModelOptionIsEnabled);


                    // read viewModel.optionIsEnabled.get()
                    viewModelOptionIsEnabledGet = viewModelOptionIsEnabled != null ? viewModelOptionIsEnabled.get() : false;
            }
            if ((dirtyFlags & 0x30L) != 0) {


                // With no view model, title stays null and pinRequired stays false, so the pin
                // layout is hidden and the barcode gets IME option 6.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.pinRequired
                    viewModelPinRequired = viewModel.getPinRequired();
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModelPinRequired) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.pinRequired ? IME_ACTION_NEXT : IME_ACTION_DONE
                    barcodeImeOptions = viewModelPinRequired ? 5 : 6;
            }
            // A pin change (0x2) on its own enters only this block among the reads: it reads
            // viewModel.pin again so the pin view can be refreshed.
            if ((dirtyFlags & 0x32L) != 0) {


                    // read viewModel.pin
                    viewModelPin = ((viewModel) != (null)) ? (viewModel.getPin()) : (null);
                updateRegistration(1, viewModelPin);


                    // read viewModel.pin.get()
                    viewModelPinGet = ((viewModelPin) != (null)) ? (viewModelPin.get()) : (null);
            }
            if ((dirtyFlags & 0x34L) != 0) {


                    // read viewModel.cardNumber
                    viewModelCardNumber = ((viewModel) != (null)) ? (viewModel.getCardNumber()) : (null);
                updateRegistration(2, viewModelCardNumber);


                    // read viewModel.cardNumber.get()
                    viewModelCardNumberGet = ((viewModelCardNumber) != (null)) ? (viewModelCardNumber.get()) : (null);
            }
            // optionIsSelected is also read on 0x1, because the visibility of mboundView4 combines
            // it with optionIsEnabled.
            if ((dirtyFlags & 0x39L) != 0) {


                    // read viewModel.optionIsSelected
                    viewModelOptionIsSelected = ((viewModel) != (null)) ? (viewModel.getOptionIsSelected()) : (null);
                updateRegistration(3, viewModelOptionIsSelected);


                    // read viewModel.optionIsSelected.get()
                    viewModelOptionIsSelectedGet = viewModelOptionIsSelected != null ? viewModelOptionIsSelected.get() : false;
                if ((dirtyFlags & 0x39L) != 0) {
                    // Records the selected state in the local mask so that the 0x80 block below
                    // can fetch optionIsEnabled when the 0x31 block did not read it.
                    if (viewModelOptionIsSelectedGet) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            }
        }
            // Example: with only 0x8 set and the option now selected, the 0x31 block was skipped,
            // so this block reads optionIsEnabled and registers slot 0. True and true then make
            // mboundView4 visible. With the option unselected, 0x40 is set instead, enabled is not
            // read, and the expression below yields false.
            if ((dirtyFlags & 0x80L) != 0) {


                    // read viewModel.optionIsEnabled
                    if (viewModel != null) {
                        viewModelOptionIsEnabled = viewModel.getOptionIsEnabled();
                    }
                updateRegistration(0, viewModelOptionIsEnabled);


                    // read viewModel.optionIsEnabled.get()
                    if (viewModelOptionIsEnabled != null) {
                        viewModelOptionIsEnabledGet = viewModelOptionIsEnabled.get();
                    }
            }
        // In this short-circuit form, optionIsEnabled matters only when the option is selected,
        // which matches when it is fetched above.
        if ((dirtyFlags & 0x39L) != 0) {


                // read viewModel.optionIsSelected.get() && viewModel.optionIsEnabled.get()
                viewModelOptionIsSelectedAndEnabled = viewModelOptionIsSelectedGet ? viewModelOptionIsEnabledGet : false;
        }
        // 0x34 writes cardNumber into the barcode view on a cardNumber change, a new view model,
        // or invalidateAll.
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.barcode, viewModelCardNumberGet);
        }
        // Title, IME action and pin-layout visibility depend only on non-observable getters, so
        // they refresh only for a new view model or invalidateAll.
        if ((dirtyFlags & 0x30L) != 0) {

            // setImeOptions exists from API level 3, so the call is guarded.
            if (getBuildSdkInt() >= 3) {
                this.barcode.setImeOptions(barcodeImeOptions);
            }
            Bindings.bindVisibility(this.pinLayout, viewModelPinRequired);
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
        // Runs only on 0x20, so the text watchers and click listeners are set once per
        // invalidateAll rather than on every data change. They read mViewModel when they fire, so
        // a later setViewModel does not need to attach them again.
        if ((dirtyFlags & 0x20L) != 0) {

                TextViewBindingAdapter.setTextWatcher(this.barcode, (BeforeTextChanged)null, (OnTextChanged)null, (AfterTextChanged)null, barcodeandroidTextAttrChanged);
            this.mboundView1.setOnClickListener(mCallback21);
                TextViewBindingAdapter.setTextWatcher(this.pin, (BeforeTextChanged)null, (OnTextChanged)null, (AfterTextChanged)null, pinandroidTextAttrChanged);
            this.scanButton.setOnClickListener(mCallback22);
        }
        // Enables mboundView1 from optionIsEnabled; the value is false when there is no view model
        // or field.
        if ((dirtyFlags & 0x31L) != 0) {

            Bindings.setEnabled(this.mboundView1, viewModelOptionIsEnabledGet);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            Bindings.bindVisibility(this.mboundView4, viewModelOptionIsSelectedAndEnabled);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.pin, viewModelPinGet);
        }
        // 0x38 leaves out bit 0, so an optionIsEnabled change on its own does not touch the radio
        // button.
        if ((dirtyFlags & 0x38L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelOptionIsSelectedGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        IGiftCardPaymentOptionViewModel viewModel = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Reads mViewModel at click time, so a click made while no view model is set does nothing;
        // an unknown source id also does nothing.
        switch (sourceId) {
            case 1:
                {
                    viewModel = mViewModel;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.select();
                    }
                    break;
                }
            case 2:
                {
                    viewModel = mViewModel;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {

                        viewModel.scan();
                    }
                    break;
                }
        }
    }
    /**
     * Uses the default DataBindingComponent. With attachToRoot false, the view is not added to
     * root.
     */
    public static ListItemPaymentGiftCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemPaymentGiftCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListItemPaymentGiftCardBinding)DataBindingUtil.inflate(inflater, R.layout.list_item_payment_gift_card, root, attachToRoot, bindingComponent);
    }
    public static ListItemPaymentGiftCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemPaymentGiftCardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds the new root through bind, which checks its tag.
        return bind(inflater.inflate(R.layout.list_item_payment_gift_card, null, false), bindingComponent);
    }
    public static ListItemPaymentGiftCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemPaymentGiftCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root is accepted. Any other tag, including null,
        // throws a RuntimeException before the constructor maps the children.
        if (!"layout/list_item_payment_gift_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemPaymentGiftCardBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.optionIsEnabled
        flag 1 (0x2L): viewModel.pin
        flag 2 (0x4L): viewModel.cardNumber
        flag 3 (0x8L): viewModel.optionIsSelected
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): viewModel.optionIsSelected.get() is false
        flag 7 (0x80L): viewModel.optionIsSelected.get() is true
        flag 8 (0x100L): viewModel.pinRequired is false
        flag 9 (0x200L): viewModel.pinRequired is true
    flag mapping end*/
}
