/*
 * Binds the activity_concession_popup layout and exposes its root WindowInsetsRelativeLayout as
 * content. The layout declares no variables, so a rebind only clears the dirty flag. The static
 * inflate overloads either let DataBindingUtil inflate the layout or inflate it with
 * LayoutInflater and hand the view to bind. bind checks the root's layout tag before calling the
 * constructor. The constructor captures the root, records the binding on it and schedules a first
 * pass through invalidateAll.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.views.WindowInsetsRelativeLayout;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;

public class ActivityConcessionPopupBinding extends ViewDataBinding {
    /**
     * Both tables are null, so mapBindings collects views only by their binding tags; here that is
     * just the root at index 0.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final WindowInsetsRelativeLayout content;

    /**
     * Starts as -1 with every bit set, so hasPendingBindings reports true until executeBindings
     * first resets it to 0.
     */
    private long mDirtyFlags = -1;

    public ActivityConcessionPopupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 1 sizes the result array to a single slot, and index 0 holds the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.content = (WindowInsetsRelativeLayout) bindings[0];
        // Clears the layout tag left on the root once the view has been captured.
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public static ActivityConcessionPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConcessionPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ActivityConcessionPopupBinding>inflate(inflater, R.layout.activity_concession_popup, root, attachToRoot, component);
    }

   @NonNull
    public static ActivityConcessionPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

   @NonNull
    public static ActivityConcessionPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, then sends the view through bind so its
        // tag is validated.
        return bind(inflater.inflate(R.layout.activity_concession_popup, null, false), component);
    }

   @NonNull
    public static ActivityConcessionPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

   @NonNull
    public static ActivityConcessionPopupBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Rejects any view whose tag is not this layout's marker, including an untagged view,
        // whose null tag then appears in the exception message.
        if (!"layout/activity_concession_popup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConcessionPopupBinding(component, view);
    }
}
