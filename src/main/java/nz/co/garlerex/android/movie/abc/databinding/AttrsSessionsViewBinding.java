/*
 * Binds the attrs_sessions_view layout and exposes a FlexboxLayout of attributes and a
 * RecyclerView of sessions for other code to populate, under a LinearLayout root that stays
 * private. No variables are declared, so executeBindings only clears the dirty flag, and the
 * binding never writes to these views itself. The static inflate and bind methods build an
 * instance only after the root's tag has been checked against this layout.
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

public class AttrsSessionsViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The two containers map to slots 1 and 2; slot 0 is the root.
        sViewsWithIds.put(R.id.attributes_container, 1);
        sViewsWithIds.put(R.id.sessions_container, 2);
    }
    // views
    public final com.google.android.flexbox.FlexboxLayout attributesContainer;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView sessionsContainer;

    private long mDirtyFlags = -1;

    public AttrsSessionsViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two id-mapped containers.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.attributesContainer = (com.google.android.flexbox.FlexboxLayout) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's layout tag is cleared; the two containers are found by id.
        this.mboundView0.setTag(null);
        this.sessionsContainer = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This single bit replaces the starting value of -1, and executeBindings resets it
                // to 0.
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
    public static AttrsSessionsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AttrsSessionsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<AttrsSessionsViewBinding>inflate(inflater, R.layout.attrs_sessions_view, root, attachToRoot, component);
    }

   @NonNull
    public static AttrsSessionsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

   @NonNull
    public static AttrsSessionsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates detached from any parent, so the root gets no layout params from a container
        // before bind validates it.
        return bind(inflater.inflate(R.layout.attrs_sessions_view, null, false), component);
    }

   @NonNull
    public static AttrsSessionsViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

   @NonNull
    public static AttrsSessionsViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Throws for a view from any other layout or for an untagged view, quoting the tag it
        // found.
        if (!"layout/attrs_sessions_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AttrsSessionsViewBinding(component, view);
    }
}
