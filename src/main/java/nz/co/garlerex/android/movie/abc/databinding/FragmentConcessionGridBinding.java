/*
 * Wraps the concession grid layout and exposes its tab strip, page view and empty-state text as
 * public fields for the owning code to drive. No variables are declared, so the binding moves no
 * data into the views. The constructor, reached from inflate or bind after the root tag check,
 * puts four views into slots by id. It then sets the one dirty bit, which executeBindings clears
 * under the binding's lock.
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
 * Holds the tabs and pages of the concession grid and the text shown when there is nothing to show.
 */
public class FragmentConcessionGridBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers per id: R.id.tab_layout is 1, R.id.view_pager is 2 and R.id.empty_text is
        // 3; slot 0 is the root frame.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.empty_text, 3);
    }

    // views
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final android.support.design.widget.TabLayout tabLayout;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentConcessionGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A field count of 0 means no observables are registered, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three views mapped by id, in the order set in the static
        // block.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's lookup tag is cleared, and setRootTag then ties the binding to it.
        this.mboundView0.setTag(null);
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[1];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[2];
        this.emptyText = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit; it means a rebind is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction or invalidateAll until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This layout has no variables, so every id is reported as not set.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // There is no value to push into any view, so zeroing the flags under the lock ends
            // the pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentConcessionGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentConcessionGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // DataBindingUtil inflates the grid layout into root, attaching it only when attachToRoot
        // is true.
        return DataBindingUtil.<FragmentConcessionGridBinding>inflate(inflater, R.layout.fragment_concession_grid, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentConcessionGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentConcessionGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, then hands the unattached view to bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_concession_grid, null, false), component);
    }
    @NonNull
    public static FragmentConcessionGridBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentConcessionGridBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the grid layout's root carries the tag layout/fragment_concession_grid_0; any other
        // view fails with a RuntimeException naming its tag.
        if (!"layout/fragment_concession_grid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentConcessionGridBinding(bindingComponent, view);
    }
}
