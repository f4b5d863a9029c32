/*
 * Holds the views of the collapsing toolbar layout and applies a single boolean, hideShadow, to
 * the app bar through Bindings.toolbarElevation. setHideShadow marks bit 0x1 dirty and requests a
 * rebind. executeBindings snapshots and clears the flags under the lock, then calls the adapter
 * when either that bit or the full-refresh bit 0x2 is set.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.ui.views.RelativeSizeCollapsingToolbarLayout;

import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;

public class CollapsingToolbarLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes =
            null;
    /**
     * Maps the toolbar and toolbar_text ids to slots 2 and 3; slots 0 and 1 are found through
     * their layout tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_text, 3);
    }
    // views
    public final RelativeSizeCollapsingToolbarLayout collapsingToolbar;
    public final AppBarLayout appbar;
    public final Toolbar toolbar;
    public final TextView toolbarText;
    // variables
    private boolean mHideShadow;
    private long mDirtyFlags = -1L;

    public CollapsingToolbarLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Only slots 0 and 1 have their tags reset to null; toolbar and toolbarText keep theirs.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[0];
        this.appbar.setTag(null);
        this.collapsingToolbar = (RelativeSizeCollapsingToolbarLayout) bindings[1];
        this.collapsingToolbar.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        this.toolbarText = (TextView) bindings[3];
        setRootTag(root);
        // Ensures toolbarElevation runs once on the first pass, even though hideShadow still holds
        // its default of false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask in executeBindings, so a full refresh always
                // reapplies the elevation.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only id 24, the same id setHideShadow announces. A null value fails when the
        // Boolean is unboxed.
        if (24 == variableId) {
            setHideShadow((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is stored before the bit is set, so the requested rebind reads the new value.
     */
    public void setHideShadow(boolean HideShadow) {
        this.mHideShadow = HideShadow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public boolean getHideShadow() {
        return mHideShadow;
    }

    /**
     * No observed fields are registered, so nothing here reacts to outside changes.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so a setHideShadow call during
        // the pass is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hideShadow = mHideShadow;
        // For example, calling setHideShadow(true) leaves 0x1, which passes 0x3, so the app bar
        // receives true.
        if ((dirtyFlags & 0x3L) != 0) {

            Bindings.toolbarElevation(this.appbar, hideShadow);
        }
    }
    public static CollapsingToolbarLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CollapsingToolbarLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CollapsingToolbarLayoutBinding)android.databinding.DataBindingUtil.inflate(inflater, nz.co.garlerex.android.movie.abc.R.layout.collapsing_toolbar_layout, root, attachToRoot, bindingComponent);
    }
    public static CollapsingToolbarLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CollapsingToolbarLayoutBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(nz.co.garlerex.android.movie.abc.R.layout.collapsing_toolbar_layout, null, false), bindingComponent);
    }
    public static CollapsingToolbarLayoutBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws unless the view's root tag matches this layout, and includes the actual tag in the
     * message.
     */
    public static CollapsingToolbarLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/collapsing_toolbar_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CollapsingToolbarLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): hideShadow
        flag 1 (0x2L): null
    flag mapping end*/
}
