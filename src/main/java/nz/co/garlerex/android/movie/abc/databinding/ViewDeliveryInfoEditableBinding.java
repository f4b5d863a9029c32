/*
 * Pushes four strings into the view_delivery_info_editable layout: a full name into its text view,
 * and an error message onto each of the first name, last name and phone input layouts. Each setter
 * stores its string and sets its own bit: 0x1 for the full name, and 0x2, 0x4 and 0x8 for the
 * three errors. invalidateAll sets 0x10, and executeBindings touches only the views whose bit or
 * 0x10 is set. The three text fields are exposed by id but never written or read here, so entered
 * values stay with whatever code holds the binding.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;

/**
 * Binds the editable delivery details: the full name shown above the fields, and the error of the
 * first name, last name and phone fields.
 */
public class ViewDeliveryInfoEditableBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.first_name, 3);
        sViewsWithIds.put(R.id.last_name, 5);
        // The edit texts sit in slots 3, 5 and 7, each after its input layout in slots 2, 4 and 6,
        // and slot 1 is the full name view. These numbers must match the casts in the constructor.
        sViewsWithIds.put(R.id.phone, 7);
    }

    // views
    @NonNull
    public final android.support.design.widget.TextInputEditText firstName;
    @NonNull
    public final android.support.design.widget.TextInputLayout firstNameLayout;
    @NonNull
    public final android.widget.TextView fullName;
    @NonNull
    public final android.support.design.widget.TextInputEditText lastName;
    @NonNull
    public final android.support.design.widget.TextInputLayout lastNameLayout;
    @NonNull
    public final android.support.design.widget.TextInputEditText phone;
    @NonNull
    public final android.support.design.widget.TextInputLayout phoneLayout;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private java.lang.String mFullName;
    @Nullable
    private java.lang.String mFirstNameError;
    @Nullable
    private java.lang.String mLastNameError;
    @Nullable
    private java.lang.String mPhoneError;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewDeliveryInfoEditableBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root, the full name, then a layout and its edit text for each of the
        // three fields.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.fullName = (android.widget.TextView) bindings[1];
        this.fullName.setTag(null);
        this.firstNameLayout = (android.support.design.widget.TextInputLayout) bindings[2];
        this.firstNameLayout.setTag(null);
        this.firstName = (android.support.design.widget.TextInputEditText) bindings[3];
        this.lastNameLayout = (android.support.design.widget.TextInputLayout) bindings[4];
        this.lastNameLayout.setTag(null);
        this.lastName = (android.support.design.widget.TextInputEditText) bindings[5];
        this.phoneLayout = (android.support.design.widget.TextInputLayout) bindings[6];
        this.phoneLayout.setTag(null);
        this.phone = (android.support.design.widget.TextInputEditText) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in all four masks, so the next pass rewrites the full name and all
                // three errors.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id selects its setter, and an unknown id returns false. A value that is not a
        // String throws a ClassCastException at the cast.
        if (BR.fullName == variableId) {
            setFullName((java.lang.String) variable);
        }
        else if (BR.firstNameError == variableId) {
            setFirstNameError((java.lang.String) variable);
        }
        else if (BR.lastNameError == variableId) {
            setLastNameError((java.lang.String) variable);
        }
        else if (BR.phoneError == variableId) {
            setPhoneError((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFullName(@Nullable java.lang.String FullName) {
        this.mFullName = FullName;
        synchronized(this) {
            // The value is stored before the bit is set, so the pass that follows sees it. The
            // other three setters keep the same order.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fullName);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getFullName() {
        return mFullName;
    }

    public void setFirstNameError(@Nullable java.lang.String FirstNameError) {
        this.mFirstNameError = FirstNameError;
        synchronized(this) {
            // Bit 0x2 is only in mask 0x12, so a new first name error leaves the other three views
            // untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.firstNameError);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getFirstNameError() {
        return mFirstNameError;
    }

    public void setLastNameError(@Nullable java.lang.String LastNameError) {
        this.mLastNameError = LastNameError;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.lastNameError);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getLastNameError() {
        return mLastNameError;
    }

    public void setPhoneError(@Nullable java.lang.String PhoneError) {
        this.mPhoneError = PhoneError;
        synchronized(this) {
            // Bit 0x8 pairs with 0x10 in mask 0x18, which is the phone layout's test.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.phoneError);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getPhoneError() {
        return mPhoneError;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Plain Strings cannot report changes, so no field is watched and updates come only
        // through the setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All four values are read up front, even those whose views this pass skips.
        java.lang.String fullName = mFullName;
        java.lang.String firstNameError = mFirstNameError;
        java.lang.String lastNameError = mLastNameError;
        java.lang.String phoneError = mPhoneError;
        // For example, setLastNameError("Required") sets 0x4. Then 0x4 & 0x14 is non-zero, but 0x4
        // & 0x11, 0x12 and 0x18 are zero, so only the last name layout is updated.
        if ((dirtyFlags & 0x11L) != 0) {
            // A null full name clears the text view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fullName, fullName);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Passing null removes the error shown on the first name layout; the same holds for
            // the last name and phone layouts below.
            this.firstNameLayout.setError(firstNameError);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.lastNameLayout.setError(lastNameError);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.phoneLayout.setError(phoneError);
        }
    }

    @NonNull
    public static ViewDeliveryInfoEditableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewDeliveryInfoEditableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ViewDeliveryInfoEditableBinding>inflate(inflater, R.layout.view_delivery_info_editable, root, attachToRoot, component);
    }
    @NonNull
    public static ViewDeliveryInfoEditableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewDeliveryInfoEditableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.view_delivery_info_editable, null, false), component);
    }
    @NonNull
    public static ViewDeliveryInfoEditableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewDeliveryInfoEditableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws with the found tag for any view not inflated from view_delivery_info_editable,
        // including one already bound, since the constructor clears the root's tag.
        if (!"layout/view_delivery_info_editable_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewDeliveryInfoEditableBinding(bindingComponent, view);
    }
}
