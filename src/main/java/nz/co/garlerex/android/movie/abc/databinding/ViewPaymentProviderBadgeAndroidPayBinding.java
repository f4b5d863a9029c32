/*
 * Binds the visibility of one ImageView, the layout's root, to a boolean variable. setVisible and
 * invalidateAll each set a bit in mDirtyFlags and ask for a rebind. executeBindings later takes
 * those flags and applies VISIBLE or GONE. The static inflate and bind methods build the binding,
 * and bind first checks that the view carries this layout's root tag.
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
 * Binds the Android Pay badge: the badge is shown only while visible is true.
 */
public class ViewPaymentProviderBadgeAndroidPayBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.ImageView mboundView0;
    // variables
    private boolean mVisible;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewPaymentProviderBadgeAndroidPayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings with a count of 1 collects the single bound view, the root ImageView, at
        // index 0. Both lookup tables are null, so there are no included layouts or views mapped
        // by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first binding, so the initial mVisible of false is applied and the badge starts
        // GONE until setVisible(true) is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: bit 0x2 marks a full refresh. executeBindings tests
                // the mask 0x3, so this bit alone is enough to reapply visibility.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from setVisible (0x1) or invalidateAll (0x2), means a binding is still
            // waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.visible == variableId) {
            // The value must be a non-null Boolean, because null fails with a NullPointerException
            // when it is unboxed.
            setVisible((Boolean) variable);
        }
        else {
            // Other variable ids are left untouched and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVisible(boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            // OR keeps a pending 0x2 bit, so a full refresh already queued is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }
    public boolean getVisible() {
        return mVisible;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so no field change ever marks it dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and clearing them under the lock means a setVisible during the view
            // update sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean visible = mVisible;
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, visible true gives VISIBLE, and false gives GONE, so the hidden badge
            // also takes no space in the layout.
            this.mboundView0.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    @NonNull
    public static ViewPaymentProviderBadgeAndroidPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPaymentProviderBadgeAndroidPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ViewPaymentProviderBadgeAndroidPayBinding>inflate(inflater, R.layout.view_payment_provider_badge_android_pay, root, attachToRoot, component);
    }
    @NonNull
    public static ViewPaymentProviderBadgeAndroidPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPaymentProviderBadgeAndroidPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and unattached, then runs the same tag check as bind.
        return bind(inflater.inflate(R.layout.view_payment_provider_badge_android_pay, null, false), component);
    }
    @NonNull
    public static ViewPaymentProviderBadgeAndroidPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPaymentProviderBadgeAndroidPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view of this layout carries this tag, so any other view is rejected and
        // the exception shows the tag it actually had.
        if (!"layout/view_payment_provider_badge_android_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPaymentProviderBadgeAndroidPayBinding(bindingComponent, view);
    }
}
