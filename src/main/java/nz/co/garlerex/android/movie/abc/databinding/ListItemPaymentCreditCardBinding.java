/*
 * Binds one credit-card payment option row to an ICreditCardPaymentOptionViewModel in both
 * directions. Changes to the view model's observable fields set bits in mDirtyFlags through
 * onFieldChange. Each rebind runs executeBindings, which takes a snapshot of those bits and pushes
 * only the affected values into the views. Edits in the card input, the two text fields and the
 * save checkbox go back through the inverse listeners, which write into the current view model.
 * Taps on the row and the scan button reach _internalCallbackOnClick, which calls select or scan.
 * Instances come from the static inflate and bind methods, all of which end in the constructor.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.ObservableBoolean;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.stripe.android.view.CardInputView;

import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.binding.CardInputViewBindings;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel;

import android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged;
import android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import com.stripe.android.model.Card;
import android.databinding.InverseBindingListener;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter.OnTextChanged;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.Converters;
import android.databinding.ViewDataBinding;

/**
 * Implements OnClickListener.Listener so that both click callbacks built in the constructor can
 * pass their source id back to _internalCallbackOnClick.
 */
public class ListItemPaymentCreditCardBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * With no included layouts and no id-only views, mapBindings finds every bound view by its
     * tag.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final CardInputView cardDetails;
    public final TextInputEditText cardholderInput;
    public final ImageView icon;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView11;
    /**
     * The save-details checkbox. Its inverse listener reads it, and executeBindings sets it from
     * getSaveDetails.
     */
    final CheckBox mboundView12;
    private final LinearLayout mboundView5;
    private final TextInputLayout mboundView9;
    public final RadioButton radioButton;
    public final ImageButton scaneCreditCard;
    public final TextView title;
    public final TextInputEditText zipInput;
    /**
     * Both are created once in the constructor. mCallback51, source id 1, goes on the row
     * container mboundView1, and mCallback52, source id 2, goes on the scan button.
     */
    private final View.OnClickListener mCallback52;
    private final View.OnClickListener mCallback51;
    /**
     * Every listener and callback reads this afresh when its event fires, so replacing it through
     * setViewModel retargets them without attaching anything again.
     */
    ICreditCardPaymentOptionViewModel mViewModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener cardDetailsbrandAttrChanged = new InverseBindingListener() {
        // Pushes the brand reported by the card input into viewModel.brand, and writes nothing
        // when the view model or its brand field is null. A change notification from that field
        // comes back through slot 3, which schedules a rebind that passes the brand to the card
        // input through setBrand.
        @Override
        public void onChange() {
            // Inverse of cardDetails.getBrand()
            String cardDetailsBrand = CardInputViewBindings.getBrand(cardDetails);
            // localize variables for thread safety
            // viewModel.brand != null
            boolean viewModelBrandJavaLangObjectNull = false;
            // viewModel.brand
            ObservableField<String> viewModelBrand = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ICreditCardPaymentOptionViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelBrand = viewModel.getBrand();

                viewModelBrandJavaLangObjectNull = (viewModelBrand) != (null);
                if (viewModelBrandJavaLangObjectNull) {

                    viewModelBrand.set(cardDetailsBrand);
                }
            }
        }
    };
    /**
     * Follows the same pattern for the whole Card object: the value from
     * CardInputViewBindings.getCard goes into viewModel.card, skipped when either is null, and
     * notifications from that field return as slot 5.
     */
    private InverseBindingListener cardDetailscardAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of cardDetails.getCard()
            Card cardDetailsCard = CardInputViewBindings.getCard(cardDetails);
            // localize variables for thread safety
            // viewModel
            ICreditCardPaymentOptionViewModel viewModel = mViewModel;
            // viewModel.card != null
            boolean viewModelCardJavaLangObjectNull = false;
            // viewModel.card
            ObservableField<Card> viewModelCard = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCard = viewModel.getCard();

                viewModelCardJavaLangObjectNull = (viewModelCard) != (null);
                if (viewModelCardJavaLangObjectNull) {

                    viewModelCard.set(cardDetailsCard);
                }
            }
        }
    };
    /**
     * Runs from the text watcher attached under bit 9 and copies the cardholder text into
     * viewModel.cardHolder. A null view model or a null field drops the edit.
     */
    private InverseBindingListener cardholderInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of TextViewBindingAdapter.getTextString(cardholderInput)
            String cardholderInputAndroidTextGetText = TextViewBindingAdapter.getTextString(cardholderInput);
            // localize variables for thread safety
            // viewModel.cardHolder
            ObservableField<String> viewModelCardHolder = null;
            // viewModel
            ICreditCardPaymentOptionViewModel viewModel = mViewModel;
            // viewModel.cardHolder != null
            boolean viewModelCardHolderJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCardHolder = viewModel.getCardHolder();

                viewModelCardHolderJavaLangObjectNull = (viewModelCardHolder) != (null);
                if (viewModelCardHolderJavaLangObjectNull) {

                    viewModelCardHolder.set(cardholderInputAndroidTextGetText);
                }
            }
        }
    };
    /**
     * Writes the checkbox state through setSaveDetails, not an observable field, so no dirty bit
     * tracks it. The checkbox is only set again from getSaveDetails when bit 8 or bit 9 is set.
     */
    private InverseBindingListener mboundView12androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mboundView12.isChecked()
            boolean saveDetailsAndroidChecked = mboundView12.isChecked();
            // localize variables for thread safety
            // viewModel
            ICreditCardPaymentOptionViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setSaveDetails(saveDetailsAndroidChecked);
            }
        }
    };
    /**
     * Copies the zip text into viewModel.zipCode. Change notifications from that field come back
     * as slot 2, which rewrites zipInput's text.
     */
    private InverseBindingListener zipInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of TextViewBindingAdapter.getTextString(zipInput)
            String zipInputAndroidTextGetText = TextViewBindingAdapter.getTextString(zipInput);
            // localize variables for thread safety
            // viewModel.zipCode
            ObservableField<String> viewModelZipCode = null;
            // viewModel
            ICreditCardPaymentOptionViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.zipCode != null
            boolean viewModelZipCodeJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelZipCode = viewModel.getZipCode();

                viewModelZipCodeJavaLangObjectNull = (viewModelZipCode) != (null);
                if (viewModelZipCodeJavaLangObjectNull) {

                    viewModelZipCode.set(zipInputAndroidTextGetText);
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public ListItemPaymentCreditCardBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves eight observable slots, matching the local ids 0 to 7 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 8);
        // Collects the 13 tagged views into an array indexed by binding position. Each view's tag
        // is cleared once it is fetched, and setRootTag links the root view to this binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.cardDetails = (CardInputView) bindings[6];
        this.cardDetails.setTag(null);
        this.cardholderInput = (TextInputEditText) bindings[8];
        this.cardholderInput.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (CheckBox) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (TextInputLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.radioButton = (RadioButton) bindings[4];
        this.radioButton.setTag(null);
        this.scaneCreditCard = (ImageButton) bindings[7];
        this.scaneCreditCard.setTag(null);
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        this.zipInput = (TextInputEditText) bindings[10];
        this.zipInput.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new OnClickListener(this, 2);
        mCallback51 = new OnClickListener(this, 1);
        // Schedules the first full bind, which also attaches the view listeners. Until that bind
        // runs, mDirtyFlags is nonzero and hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing into them, leaving bit 9 alone. Every mask
                // in executeBindings that tests bits 0 to 9 includes bit 9, so the next pass
                // rereads every value and attaches the view listeners again.
                mDirtyFlags = 0x200L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits that a running executeBindings has not
            // yet taken.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 62 is the only variable id this binding accepts. Any other id leaves the binding
        // unchanged and returns false, so the caller can tell the value was not applied.
        if (62 == variableId) {
            setViewModel((ICreditCardPaymentOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model before setting bit 8 so that the rebind reads the new one. Bit 8 is in
     * every slot mask, so each observable is fetched and registered again, which replaces the
     * registrations on the old view model's fields. The view listeners are not attached again,
     * because that needs bit 9.
     */
    public void setViewModel(ICreditCardPaymentOptionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells anything observing this binding that variable 62 changed.
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public ICreditCardPaymentOptionViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings, so each
        // case maps one slot to its handler. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBrandIconResId((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelOptionIsEnabled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelZipCode((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelBrand((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelCardHolder((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelCard((ObservableField<Card>) object, fieldId);
            case 6 :
                return onChangeViewModelBrandTintColor((ObservableField<Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelOptionIsSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a fieldId of 0, meaning the whole value changed, sets the slot's bit and returns true;
     * other property ids are ignored. The seven handlers below follow the same rule with bits 0x2
     * through 0x80.
     */
    private boolean onChangeViewModelBrandIconResId(ObservableField<Integer> ViewModelBrandIconResId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOptionIsEnabled(ObservableBoolean ViewModelOptionIsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelZipCode(ObservableField<String> ViewModelZipCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBrand(ObservableField<String> ViewModelBrand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardHolder(ObservableField<String> ViewModelCardHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCard(ObservableField<Card> ViewModelCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBrandTintColor(ObservableField<Integer> ViewModelBrandTintColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOptionIsSelected(ObservableBoolean ViewModelOptionIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock, so bits set while the views are being
        // updated stay for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ObservableField<Integer> viewModelBrandIconResId = null;
        int viewModelBrandIconResIdGet = 0;
        float viewModelOptionIsEnabledAlpha = 0f;
        boolean viewModelOptionIsEnabledGet = false;
        // Reads the view model once, so the whole pass uses one view model even if setViewModel
        // runs in the meantime.
        ICreditCardPaymentOptionViewModel viewModel = mViewModel;
        boolean viewModelSaveDetailsAllowed;
        String viewModelZipCodeGet;
        Integer viewModelBrandTintColorGet;
        Card viewModelCardGet;
        String viewModelTitle;
        boolean viewModelSaveDetails;
        String viewModelCardHolderGet;
        boolean viewModelOptionIsSelectedGet;
        ObservableBoolean viewModelOptionIsEnabled;
        boolean viewModelIsZipRequired;
        String viewModelBrandGet;
        int cardholderInputImeOptions;

        // Bits 10 and up are never stored in mDirtyFlags. They are added to the local copy below
        // to record which way each condition went: optionIsSelected adds 0x800 or 0x400,
        // optionIsEnabled adds 0x2000 or 0x1000, selected-and-enabled adds 0x8000 or 0x4000, and
        // isZipRequired adds 0x20000 or 0x10000.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // 0x301 is slot 0 plus bits 8 and 9, so the icon is recomputed when its field changes,
            // the view model is replaced, or everything is invalidated.
            if ((dirtyFlags & 0x301L) != 0) {
                if (viewModel != null) {
                    viewModelBrandIconResId = viewModel.getBrandIconResId();
                }
                // Registering on each pass keeps this binding observing whichever field object the
                // view model returns now. With a null view model, null is registered for slot 0.
                updateRegistration(0, viewModelBrandIconResId);
                // A null field or a null value unboxes to 0.
                viewModelBrandIconResIdGet = DynamicUtil.safeUnbox(viewModelBrandIconResId != null ? viewModelBrandIconResId.get() : null);
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    viewModelOptionIsEnabled = viewModel.getOptionIsEnabled();
                }
                else {
                    viewModelOptionIsEnabled = null;
                }
                updateRegistration(1, viewModelOptionIsEnabled);
                if (viewModelOptionIsEnabled != null) {
                    viewModelOptionIsEnabledGet = viewModelOptionIsEnabled.get();
                }
                if ((dirtyFlags & 0x302L) != 0) {
                    if (viewModelOptionIsEnabledGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // A disabled option dims the icon and title to half opacity, and an enabled one
                // keeps them at 1.0.
                viewModelOptionIsEnabledAlpha = viewModelOptionIsEnabledGet ? 1.0f : 0.5f;
            }
            else {
                viewModelOptionIsEnabled = null;
            }
            // These four plain getters have no observable behind them, so they are only read again
            // on bit 8 or bit 9. A change to them alone reaches no view.
            if ((dirtyFlags & 0x300L) != 0) {
                if (viewModel != null) {
                    viewModelSaveDetails = viewModel.getSaveDetails();
                    viewModelTitle = viewModel.getTitle();
                    viewModelIsZipRequired = viewModel.isZipRequired();
                    viewModelSaveDetailsAllowed = viewModel.getSaveDetailsAllowed();
                }
                else {
                    viewModelSaveDetailsAllowed = false;
                    viewModelIsZipRequired = false;
                    viewModelTitle = null;
                    viewModelSaveDetails = false;
                }
                if ((dirtyFlags & 0x300L) != 0) {
                    if (viewModelIsZipRequired) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // next field when the zip code is shown, otherwise done
                cardholderInputImeOptions = viewModelIsZipRequired ? 5 : 6;
            }
            else {
                // Outside the 0x300 case these defaults are unused, because the views that take
                // them are updated only under 0x300.
                cardholderInputImeOptions = 0;
                viewModelSaveDetailsAllowed = false;
                viewModelIsZipRequired = false;
                viewModelTitle = null;
                viewModelSaveDetails = false;
            }
            // Zip, brand, cardholder, card and tint each follow the same steps: fetch the field,
            // register it in its slot, then read its value, using null when the view model or the
            // field is missing.
            if ((dirtyFlags & 0x304L) != 0) {
                ObservableField<String> viewModelZipCode;
                if (viewModel != null) {
                    viewModelZipCode = viewModel.getZipCode();
                }
                else {
                    viewModelZipCode = null;
                }
                updateRegistration(2, viewModelZipCode);
                if (viewModelZipCode != null) {
                    viewModelZipCodeGet = viewModelZipCode.get();
                }
                else {
                    viewModelZipCodeGet = null;
                }
            }
            else {
                viewModelZipCodeGet = null;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableField<String> viewModelBrand;
                if (viewModel != null) {
                    viewModelBrand = viewModel.getBrand();
                }
                else {
                    viewModelBrand = null;
                }
                updateRegistration(3, viewModelBrand);
                if (viewModelBrand != null) {
                    viewModelBrandGet = viewModelBrand.get();
                }
                else {
                    viewModelBrandGet = null;
                }
            }
            else {
                viewModelBrandGet = null;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableField<String> viewModelCardHolder;
                if (viewModel != null) {
                    viewModelCardHolder = viewModel.getCardHolder();
                }
                else {
                    viewModelCardHolder = null;
                }
                updateRegistration(4, viewModelCardHolder);
                if (viewModelCardHolder != null) {
                    viewModelCardHolderGet = viewModelCardHolder.get();
                }
                else {
                    viewModelCardHolderGet = null;
                }
            }
            else {
                viewModelCardHolderGet = null;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                ObservableField<Card> viewModelCard;
                if (viewModel != null) {
                    viewModelCard = viewModel.getCard();
                }
                else {
                    viewModelCard = null;
                }
                updateRegistration(5, viewModelCard);
                if (viewModelCard != null) {
                    viewModelCardGet = viewModelCard.get();
                }
                else {
                    viewModelCardGet = null;
                }
            }
            else {
                viewModelCardGet = null;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                ObservableField<Integer> viewModelBrandTintColor;
                if (viewModel != null) {
                    viewModelBrandTintColor = viewModel.getBrandTintColor();
                }
                else {
                    viewModelBrandTintColor = null;
                }
                updateRegistration(6, viewModelBrandTintColor);
                if (viewModelBrandTintColor != null) {
                    viewModelBrandTintColorGet = viewModelBrandTintColor.get();
                }
                else {
                    viewModelBrandTintColorGet = null;
                }
            }
            else {
                viewModelBrandTintColorGet = null;
            }
            // 0x382 adds slot 1 to slot 7 because the visibility of the details section depends on
            // both optionIsSelected and optionIsEnabled.
            if ((dirtyFlags & 0x382L) != 0) {
                ObservableBoolean viewModelOptionIsSelected;
                if (viewModel != null) {
                    viewModelOptionIsSelected = viewModel.getOptionIsSelected();
                }
                else {
                    viewModelOptionIsSelected = null;
                }
                updateRegistration(7, viewModelOptionIsSelected);
                if (viewModelOptionIsSelected != null) {
                    viewModelOptionIsSelectedGet = viewModelOptionIsSelected.get();
                }
                else {
                    viewModelOptionIsSelectedGet = false;
                }
                if ((dirtyFlags & 0x382L) != 0) {
                    if (viewModelOptionIsSelectedGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            else {
                viewModelOptionIsSelectedGet = false;
            }
        }
        else {
            cardholderInputImeOptions = 0;
            viewModelZipCodeGet = null;
            viewModelOptionIsEnabledGet = false;
            viewModelOptionIsEnabled = null;
            viewModelOptionIsSelectedGet = false;
            viewModelOptionIsEnabledAlpha = 0f;
            viewModelSaveDetailsAllowed = false;
            viewModelIsZipRequired = false;
            viewModelBrandGet = null;
            viewModelBrandTintColorGet = null;
            viewModelSaveDetails = false;
            viewModelCardGet = null;
            viewModelBrandIconResIdGet = 0;
            viewModelCardHolderGet = null;
            viewModelTitle = null;
        }
        // the details section needs optionIsEnabled once the option is selected
        if ((dirtyFlags & 0x800L) != 0) {
            if (viewModel != null) {
                viewModelOptionIsEnabled = viewModel.getOptionIsEnabled();
            }
            // Registers slot 1 again, so a later optionIsEnabled change still reaches
            // onFieldChange.
            updateRegistration(1, viewModelOptionIsEnabled);
            if (viewModelOptionIsEnabled != null) {
                viewModelOptionIsEnabledGet = viewModelOptionIsEnabled.get();
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (viewModelOptionIsEnabledGet) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        // viewModel.optionIsSelected.get() && viewModel.optionIsEnabled.get()
        boolean viewModelSelectedAndEnabled;
        // viewModelSelectedAndEnabled is true only for a selected and enabled option. It then adds
        // 0x8000, which is the condition for asking isWebPayment.
        if ((dirtyFlags & 0x382L) != 0) {
            if (viewModelOptionIsSelectedGet) {
                viewModelSelectedAndEnabled = viewModelOptionIsEnabledGet;
            }
            else {
                viewModelSelectedAndEnabled = false;
            }
            if ((dirtyFlags & 0x382L) != 0) {
                if (viewModelSelectedAndEnabled) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        else {
            viewModelSelectedAndEnabled = false;
        }
        // isWebPayment is called only when 0x8000 is set. With no view model it counts as not a
        // web payment, and in every other case the result is false.
        boolean viewModelNotWebPayment = (dirtyFlags & 0x8000L) != 0 ? (viewModel != null ? !viewModel.isWebPayment() : true) : false;
        // Example: selected true, enabled true and isWebPayment true give false here, and false is
        // what bindVisibility receives for mboundView5.
        boolean detailsVisible = (dirtyFlags & 0x382L) != 0 ? (viewModelSelectedAndEnabled ? viewModelNotWebPayment : false) : false;

        // Brand and card go to the card input separately, so a brand change alone does not call
        // setCard.
        if ((dirtyFlags & 0x308L) != 0) {
            CardInputViewBindings.setBrand(this.cardDetails, viewModelBrandGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            CardInputViewBindings.setCard(this.cardDetails, viewModelCardGet);
        }
        // Listeners are attached only on bit 9, that is, on the first bind and after any later
        // invalidateAll. setViewModel does not touch them.
        if ((dirtyFlags & 0x200L) != 0) {
            CardInputViewBindings.setCardChangedListener(this.cardDetails, (CardInputView.CardInputListener) null, cardDetailscardAttrChanged, cardDetailsbrandAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.cardholderInput, (BeforeTextChanged) null, (OnTextChanged) null, (AfterTextChanged) null, cardholderInputandroidTextAttrChanged);
            this.mboundView1.setOnClickListener(mCallback51);
            CompoundButtonBindingAdapter.setListeners(this.mboundView12, (CompoundButton.OnCheckedChangeListener) null, mboundView12androidCheckedAttrChanged);
            this.scaneCreditCard.setOnClickListener(mCallback52);
            TextViewBindingAdapter.setTextWatcher(this.zipInput, (BeforeTextChanged) null, (OnTextChanged) null, (AfterTextChanged) null, zipInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.cardholderInput, viewModelCardHolderGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // setImeOptions runs only on API level 3 and above, using the value chosen from
            // isZipRequired.
            if (getBuildSdkInt() >= 3) {
                this.cardholderInput.setImeOptions(cardholderInputImeOptions);
            }
            Bindings.bindVisibility(this.mboundView11, viewModelSaveDetailsAllowed);
            CompoundButtonBindingAdapter.setChecked(this.mboundView12, viewModelSaveDetails);
            Bindings.bindVisibility(this.mboundView9, viewModelIsZipRequired);
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
            // The zip field accepts focus only when a zip is required, which matches the value
            // passed to bindVisibility for mboundView9.
            this.zipInput.setFocusable(viewModelIsZipRequired);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            Bindings.setDrawable(this.icon, viewModelBrandIconResIdGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // A null tint colour unboxes to 0 before it is turned into a ColorStateList.
            Bindings.setTintCompat(this.icon, Converters.convertColorToColorStateList(android.databinding.DynamicUtil.safeUnbox(viewModelBrandTintColorGet)));
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // View.setAlpha exists from API level 11. Older levels skip the dimming but still get
            // Bindings.setEnabled on the row.
            if (getBuildSdkInt() >= 11) {
                this.icon.setAlpha(viewModelOptionIsEnabledAlpha);
                this.title.setAlpha(viewModelOptionIsEnabledAlpha);
            }
            Bindings.setEnabled(this.mboundView1, viewModelOptionIsEnabledGet);
        }
        if ((dirtyFlags & 0x382L) != 0) {
            Bindings.bindVisibility(this.mboundView5, detailsVisible);
        }
        // The radio button follows optionIsSelected only. A change to optionIsEnabled alone brings
        // in slot 1 through 0x382 but does not reach the radio button.
        if ((dirtyFlags & 0x380L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelOptionIsSelectedGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.zipInput, viewModelZipCodeGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ICreditCardPaymentOptionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Source id 2 comes from the scan button and source id 1 from the row container. Either
        // does nothing when no view model is set, and any other id is ignored.
        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.scan();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.select();
                }
                break;
            }
        }
    }

    /**
     * With a parent, the layout is inflated through DataBindingUtil, which builds this binding.
     * The parentless overloads inflate the layout detached and go through bind, so the tag check
     * applies to them.
     */
    public static ListItemPaymentCreditCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemPaymentCreditCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Passes the same layout resource id that the detached inflate below uses.
        return (ListItemPaymentCreditCardBinding) DataBindingUtil.inflate(inflater, 2131427585, root, attachToRoot, bindingComponent);
    }

    public static ListItemPaymentCreditCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemPaymentCreditCardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(2131427585, null, false), bindingComponent);
    }

    public static ListItemPaymentCreditCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemPaymentCreditCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout fails here with a
        // RuntimeException, and so does a view whose tag the constructor has already cleared.
        if (!"layout/list_item_payment_credit_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemPaymentCreditCardBinding(bindingComponent, view);
    }

    // dirty flag: bits 0-7 observable view model fields, bit 8 view model, bit 9 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
