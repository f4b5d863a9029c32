/*
 * Wraps a layout whose root is a single RecyclerView and exposes that view as a public field.
 * There are no bound variables, listeners or observables, so a rebind only clears the dirty flag.
 * The static helpers either inflate the layout or check an existing view's root tag before
 * wrapping it.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.ViewDataBinding;

public class ThirdPartyTicketBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    public final RecyclerView thirdPartyRecyclerView;

    public ThirdPartyTicketBinding(DataBindingComponent bindingComponent, View root) {
         super(bindingComponent, root, 0);
         // One slot, the root itself at index 0, which must be a RecyclerView or the cast fails.
         Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
         this.thirdPartyRecyclerView = ((RecyclerView) (bindings[0]));
         this.thirdPartyRecyclerView.setTag(null);
         setRootTag(root);
         invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This single bit only marks a pass as pending, because executeBindings has
                // nothing to write to the view.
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
        // Accepts every id and value without storing anything, so no variable can change what this
        // layout shows.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is the whole pass, which makes hasPendingBindings
        // return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public static ThirdPartyTicketBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ThirdPartyTicketBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ThirdPartyTicketBinding)DataBindingUtil.inflate(inflater, 2131427670, root, attachToRoot, bindingComponent);
    }
    public static ThirdPartyTicketBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static ThirdPartyTicketBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the result through bind, so the tag check applies
        // here too.
        return bind(inflater.inflate(2131427670, null, false), bindingComponent);
    }
    public static ThirdPartyTicketBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ThirdPartyTicketBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; any other tag, including null, throws a
        // RuntimeException.
        if (!"layout/third_party_ticket_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ThirdPartyTicketBinding(bindingComponent, view);
    }
}
