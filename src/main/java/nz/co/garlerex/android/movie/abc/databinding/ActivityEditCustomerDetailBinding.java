/*
 * Binds the activity_edit_customer_detail layout and exposes its coordinator root, app bar,
 * toolbar and content frame as public fields for callers to fill and configure. The layout
 * declares no variables, so executeBindings does nothing beyond clearing the dirty flag.
 * mapBindings locates the views through the static id-to-index table. The static inflate and bind
 * methods all reach the constructor only after the root's layout tag has been checked.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.co.garlerex.android.movie.abc.R;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;

public class ActivityEditCustomerDetailBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings; slots 1 to 3 are used here, and
     * slot 0 is left for the root coordinator.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.content, 3);
    }
    // views
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.widget.FrameLayout content;
    public final android.support.design.widget.CoordinatorLayout coordinator;
    public final android.support.v7.widget.Toolbar toolbar;

    private long mDirtyFlags = -1;

    public ActivityEditCustomerDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the tagged root at 0 plus the three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.content = (android.widget.FrameLayout) bindings[3];
        this.coordinator = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Only the root's tag is cleared; the other three views are found by id, and their tags
        // are left as they are.
        this.coordinator.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing else can become dirty; it keeps
                // hasPendingBindings true until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
         synchronized(this) {
                 mDirtyFlags = 0x0L;
         }
    }

    @NonNull
    public static ActivityEditCustomerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditCustomerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // DataBindingUtil inflates the layout and builds the binding; attachToRoot decides whether
        // the view is added to root.
        return DataBindingUtil.<ActivityEditCustomerDetailBinding>inflate(inflater, R.layout.activity_edit_customer_detail, root, attachToRoot, component);
    }

   @NonNull
    public static ActivityEditCustomerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

   @NonNull
    public static ActivityEditCustomerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates detached from any parent, then validates the view's tag through bind.
        return bind(inflater.inflate(R.layout.activity_edit_customer_detail, null, false), component);
    }

   @NonNull
    public static ActivityEditCustomerDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

   @NonNull
    public static ActivityEditCustomerDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A view inflated from another layout, or one carrying no tag, fails here instead of being
        // cast into the wrong fields.
        if (!"layout/activity_edit_customer_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditCustomerDetailBinding(component, view);
    }
}
