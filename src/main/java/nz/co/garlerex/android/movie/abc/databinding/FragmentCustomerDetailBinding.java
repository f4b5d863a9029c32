/*
 * Binds the customer details form to an ICustomerDetailViewModel in both directions.
 * executeBindings copies into the views the name, email and phone values, their error messages,
 * the email and phone visibility flags, and a button label chosen by edit mode. One
 * InverseBindingListener per text field copies each edit back through the matching setter. The
 * view model is observed as a whole, so a catch-all change notification marks it dirty and
 * refreshes every bound value. The continue button's click reaches save() through mCallback8, and
 * the included timer badge binding is invalidated, checked and executed together with this one.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import nz.co.garlerex.android.movie.abc.R;

public class FragmentCustomerDetailBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {
    /**
     * There are eleven binding slots, and the root at index 0 hosts the badge include in slot 10.
     * No views are looked up by id, which is why the id map is null.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_badge"}, new int[]{10}, new int[]{R.layout.layout_badge});
        sViewsWithIds = null;
    }

    public final android.widget.Button continueButton;
    public final android.support.design.widget.TextInputEditText email;
    public final android.support.design.widget.TextInputEditText firstName;
    public final android.support.design.widget.TextInputEditText lastName;
    private final android.widget.RelativeLayout mboundView0;
    private final android.support.design.widget.TextInputLayout mboundView1;
    private final android.support.design.widget.TextInputLayout mboundView3;
    private final android.support.design.widget.TextInputLayout mboundView5;
    private final android.support.design.widget.TextInputLayout mboundView7;
    /**
     * Created in the constructor with source id 1. Clicks on the continue button arrive at
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback8;
    public final android.support.design.widget.TextInputEditText phone;
    nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel mViewModel;
    /**
     * Pending-work bits: 0x1 timer include changed, 0x2 view model replaced or notified, 0x4 full
     * refresh. Every bit is set until the constructor's invalidateAll runs, and the field is
     * guarded by synchronized (this).
     */
    private long mDirtyFlags = -1;
    public final nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding timerBinding;

    public FragmentCustomerDetailBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Two local observable slots: 0 for the timer include and 1 for the view model.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.continueButton = (android.widget.Button) bindings[9];
        this.continueButton.setTag(null);
        this.email = (android.support.design.widget.TextInputEditText) bindings[6];
        this.email.setTag(null);
        this.firstName = (android.support.design.widget.TextInputEditText) bindings[2];
        this.firstName.setTag(null);
        this.lastName = (android.support.design.widget.TextInputEditText) bindings[4];
        this.lastName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1, 3, 5 and 7 are the text input layouts that receive the error and visibility
        // bindings in executeBindings.
        this.mboundView1 = (android.support.design.widget.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.support.design.widget.TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.support.design.widget.TextInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.support.design.widget.TextInputLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.phone = (android.support.design.widget.TextInputEditText) bindings[8];
        this.phone.setTag(null);
        this.timerBinding = (nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding) bindings[10];
        // Makes the timer include route its rebind requests through this binding.
        setContainedBinding(this.timerBinding);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this,1);
        // The full-refresh bit 0x4 set here is the only bit that attaches the click and text
        // listeners in executeBindings. mCallback8 is therefore assigned before this call.
        invalidateAll();
    }

    /**
     * Runs when the email text changes. The current text is read from the view and written back
     * through setEmail; with no view model, the edit stays only in the view.
     */
    private android.databinding.InverseBindingListener emailandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.Email
            //         is viewModel.setEmail((java.lang.String) callbackArg_0)
            java.lang.String viewModelEmailJavaLangString = android.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // viewModel
            nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setEmail(((java.lang.String) viewModelEmailJavaLangString));
            }
        }
    };
    /**
     * Same write-back as for email, for the first-name field through setFirstName.
     */
    private android.databinding.InverseBindingListener firstNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.FirstName
            //         is viewModel.setFirstName((java.lang.String) callbackArg_0)
            java.lang.String viewModelFirstNameJavaLangString = android.databinding.adapters.TextViewBindingAdapter.getTextString(firstName);
            // viewModel
            nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setFirstName(((java.lang.String) viewModelFirstNameJavaLangString));
            }
        }
    };
    /**
     * Same write-back as for email, for the last-name field through setLastName.
     */
    private android.databinding.InverseBindingListener lastNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.LastName
            //         is viewModel.setLastName((java.lang.String) callbackArg_0)
            java.lang.String viewModelLastNameJavaLangString = android.databinding.adapters.TextViewBindingAdapter.getTextString(lastName);
            // viewModel
            nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setLastName(((java.lang.String) viewModelLastNameJavaLangString));
            }
        }
    };
    /**
     * Same write-back as for email, for the phone field through setPhone.
     */
    private android.databinding.InverseBindingListener phoneandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.Phone
            //         is viewModel.setPhone((java.lang.String) callbackArg_0)
            java.lang.String viewModelPhoneJavaLangString = android.databinding.adapters.TextViewBindingAdapter.getTextString(phone);
            // viewModel
            nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setPhone(((java.lang.String) viewModelPhoneJavaLangString));
            }
        }
    };

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 0x4 alone hits both the 0x4 and the 0x6 masks, so listeners
            // are attached and every value is displayed.
            mDirtyFlags = 0x4L;
        }
        timerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the timer include also counts, since executeBindings drives it.
        if (timerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 62 is the view model variable id, also passed to notifyPropertyChanged. Other ids return
        // false.
        if (62 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel ViewModel) {
        // Registering slot 1 on the new view model replaces the listener on any earlier one. A
        // replaced view model's notifications therefore no longer mark this binding dirty, and
        // passing null leaves nothing observed.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 selects the read-and-display block but not the listener block. The listeners
            // stay as the first full pass attached them.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the registrations: 0 is the timer include and 1 is the view model.
        // Returning true requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTimerBinding((nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimerBinding(nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding TimerBinding, int fieldId) {
        if (fieldId == nz.co.garlerex.android.movie.abc.BR._all) {
            synchronized (this) {
                    // 0x1 matches no mask in executeBindings. The rebind it triggers reaches the
                    // timer through executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel ViewModel, int fieldId) {
        // Only the catch-all id marks the view model dirty. A notification naming a single
        // property returns false and leaves the views unchanged.
        if (fieldId == nz.co.garlerex.android.movie.abc.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during the pass
        // sets fresh bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailErrorJavaLangString = null;
        java.lang.String viewModelEmailJavaLangString = null;
        java.lang.String viewModelPhoneJavaLangString = null;
        java.lang.String viewModelLastNameErrorJavaLangString = null;
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel viewModel = mViewModel;
        boolean viewModelInEditMode = false;
        java.lang.String viewModelInEditModeContinueButtonText = null;
        boolean viewModelPhoneVisible = false;
        java.lang.String viewModelLastNameJavaLangString = null;
        java.lang.String viewModelFirstNameJavaLangString = null;
        java.lang.String viewModelPhoneErrorJavaLangString = null;
        boolean viewModelEmailVisible = false;
        java.lang.String viewModelFirstNameErrorJavaLangString = null;

        // 0x6 means the view model changed or a full refresh is running. With a null view model
        // none of the getters run, so texts and errors are set to null, both visibility flags to
        // false, and the button gets the string for the not-in-edit-mode case.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.EmailError
                    viewModelEmailErrorJavaLangString = viewModel.getEmailError();
                    // read viewModel.Email
                    viewModelEmailJavaLangString = viewModel.getEmail();
                    // read viewModel.Phone
                    viewModelPhoneJavaLangString = viewModel.getPhone();
                    // read viewModel.LastNameError
                    viewModelLastNameErrorJavaLangString = viewModel.getLastNameError();
                    // read viewModel.InEditMode
                    viewModelInEditMode = viewModel.getInEditMode();
                    // read viewModel.LastName
                    viewModelLastNameJavaLangString = viewModel.getLastName();
                    // read viewModel.FirstName
                    viewModelFirstNameJavaLangString = viewModel.getFirstName();
                    // read viewModel.PhoneError
                    viewModelPhoneErrorJavaLangString = viewModel.getPhoneError();
                    // read viewModel.PhoneVisible
                    viewModelPhoneVisible = viewModel.isPhoneVisible();
                    // read viewModel.EmailVisible
                    viewModelEmailVisible = viewModel.isEmailVisible();
                    // read viewModel.FirstNameError
                    viewModelFirstNameErrorJavaLangString = viewModel.getFirstNameError();
                }
                if((dirtyFlags & 0x6L) != 0) {
                        if(viewModelInEditMode) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                }
                // button label depends on viewModel.InEditMode
                viewModelInEditModeContinueButtonText = viewModelInEditMode ? continueButton.getResources().getString(2131689725) : continueButton.getResources().getString(2131689944);
        }
        // Only a full refresh attaches the click handler and the four text watchers, so they are
        // set once from the constructor's invalidateAll and not re-added on each view model
        // change. Each watcher gets null for its before, on and after callbacks, so only the
        // inverse listener reacts to edits.
        if ((dirtyFlags & 0x4L) != 0) {
            this.continueButton.setOnClickListener(mCallback8);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneandroidTextAttrChanged);
        }
        // Writing values into the edit texts would fire their watchers. The library's setText
        // leaves a view untouched when its text already equals the new value, so a value just
        // typed and stored through a setter is not echoed back in a loop.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.continueButton, viewModelInEditModeContinueButtonText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelEmailJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstName, viewModelFirstNameJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lastName, viewModelLastNameJavaLangString);
            // Errors and visibility are bound on the surrounding layouts, not the edit texts. As a
            // result, the email and phone layouts are shown or hidden as a whole.
            nz.co.garlerex.android.movie.abc.binding.TextInputLayoutBindings.setError(this.mboundView1, viewModelFirstNameErrorJavaLangString);
            nz.co.garlerex.android.movie.abc.binding.TextInputLayoutBindings.setError(this.mboundView3, viewModelLastNameErrorJavaLangString);
            nz.co.garlerex.android.movie.abc.binding.TextInputLayoutBindings.setError(this.mboundView5, viewModelEmailErrorJavaLangString);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.mboundView5, viewModelEmailVisible);
            nz.co.garlerex.android.movie.abc.binding.TextInputLayoutBindings.setError(this.mboundView7, viewModelPhoneErrorJavaLangString);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.mboundView7, viewModelPhoneVisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phone, viewModelPhoneJavaLangString);
        }
        // Runs the timer include's pending bindings in this same pass.
        executeBindingsOn(timerBinding);
    }
    /**
     * The source id is not consulted because this binding has one click callback. A click while no
     * view model is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // viewModel
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.save();
        }
    }
    public static FragmentCustomerDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCustomerDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflation through DataBindingUtil creates the binding for this layout, which is what
        // makes the cast hold.
        return (FragmentCustomerDetailBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_customer_detail, root, attachToRoot, bindingComponent);
    }
    public static FragmentCustomerDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCustomerDetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result, which runs the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_customer_detail, null, false), bindingComponent);
    }
    public static FragmentCustomerDetailBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCustomerDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's marker tag. Any other tag, including null, throws
        // a RuntimeException that names the tag found.
        if (!"layout/fragment_customer_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCustomerDetailBinding(bindingComponent, view);
    }

}
