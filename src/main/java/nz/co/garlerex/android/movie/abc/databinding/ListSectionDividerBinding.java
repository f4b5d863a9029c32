/*
 * Binds one title string to a section-divider text view. setTitle or setVariable stores the title,
 * raises a dirty bit under the object's lock and requests a rebind. executeBindings later takes a
 * snapshot of the bits, clears them and writes the title into the view. Instances come from the
 * inflate overloads or from bind, and bind accepts only a view whose tag marks it as this layout.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;

public class ListSectionDividerBinding extends ViewDataBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings fills a single slot with
     * the one tagged view.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView listSectionDividerText;
    // variables
    private String mTitle;

    /**
     * Bit 0x1 means the title changed and bit 0x2 is the full-refresh bit set by invalidateAll;
     * starting at -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ListSectionDividerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.listSectionDividerText = (TextView) bindings[0];
        // Clearing the tag means the text view no longer carries the binding tag once it has been
        // mapped into bindings[0].
        this.listSectionDividerText.setTag(null);
        setRootTag(root);
        // Every bit is marked dirty, so the first pass writes the title even while it is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are overwritten rather than ORed, which replaces a pending title bit with
            // the full-refresh bit; executeBindings still writes the text for that bit.
            mDirtyFlags = 2;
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
        // Only the id that setTitle also reports through notifyPropertyChanged is accepted, and
        // any other id returns false. A non-String value under this id throws ClassCastException
        // at the cast.
        if (55 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(String Title) {
        this.mTitle = Title;
        // The bit is raised under the same lock that executeBindings uses to read and clear the
        // flags, so a title set during a rebind is kept for the next pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so a field change never marks this binding
        // dirty.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together; a setTitle after this point sets a fresh bit
        // and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // The mask 0x3 covers the title bit and the full-refresh bit. After invalidateAll the
        // flags are 2, and 2 & 3 = 2, so the text is written.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.listSectionDividerText, title);
        }
    }

    public static ListSectionDividerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListSectionDividerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListSectionDividerBinding) DataBindingUtil.inflate(inflater, R.layout.list_section_divider, root, attachToRoot, bindingComponent);
    }

    public static ListSectionDividerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListSectionDividerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.list_section_divider, null, false), bindingComponent);
    }

    public static ListSectionDividerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListSectionDividerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not inflated from this layout is rejected with an exception that shows the tag
        // found; a null tag also fails, because equals is called on the constant.
        if ("layout/list_section_divider_0".equals(view.getTag())) {
            return new ListSectionDividerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
