/*
 * Shows a description string in a TextView and lets the user tap it to switch between a three-line
 * limit and no line limit. setDescription, or setVariable with BR.description, marks bit 0x1, and
 * invalidateAll marks 0x2. executeBindings writes the text on either bit but attaches the click
 * listener only on the full-refresh bit. A tap reaches _internalCallbackOnClick, which reads the
 * TextView's current max lines and flips it, so the expanded or collapsed state lives in the view,
 * not in the binding.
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

import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

/**
 * Binds a description that expands: a tap on the text toggles between three lines and the whole
 * text.
 */
public class ExpandableDescriptionBinding extends ViewDataBinding implements OnClickListener.Listener {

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
    public final android.widget.TextView descriptionText;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private java.lang.String mDescription;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ExpandableDescriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 2 maps the root LinearLayout at index 0 and the description TextView at
        // index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[1];
        this.descriptionText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Runs after mCallback1 is built with this binding as its target and source id 1. The
        // first pass, with flags 0x2, therefore attaches a non-null listener to the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.description == variableId) {
            setDescription((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Changing the description keeps the current line limit, so text set while expanded is shown
     * in full until the next tap.
     */
    public void setDescription(@Nullable java.lang.String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getDescription() {
        return mDescription;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String description = mDescription;
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, description);
        }
        // Only 0x2 attaches the listener. mCallback1 never changes, so the pass after a plain
        // setDescription, with flags 0x1, leaves the existing listener in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.descriptionText.setOnClickListener(mCallback1);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the id given to mCallback1 in the constructor. Any other id matches no
        // case and does nothing.
        switch(sourceId) {
            case 1: {
                // Integer.MAX_VALUE means no limit, so it becomes 3, and any other value, 3
                // included, becomes Integer.MAX_VALUE. For example, a first tap on a view whose
                // limit is Integer.MAX_VALUE collapses it to three lines, and a second tap expands
                // it again.
                final int maxLines = this.descriptionText.getMaxLines();
                this.descriptionText.setMaxLines(maxLines == java.lang.Integer.MAX_VALUE ? 3 : java.lang.Integer.MAX_VALUE);
                break;
            }
        }
    }

    @NonNull
    public static ExpandableDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExpandableDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Hands the layout id to DataBindingUtil, which attaches the inflated view to root only
        // when attachToRoot is true.
        return DataBindingUtil.<ExpandableDescriptionBinding>inflate(inflater, R.layout.expandable_description, root, attachToRoot, component);
    }
    @NonNull
    public static ExpandableDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExpandableDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.expandable_description, null, false), component);
    }
    @NonNull
    public static ExpandableDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExpandableDescriptionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Refuses a view whose tag is null or belongs to another layout, before the constructor
        // can map views or build the click listener.
        if (!"layout/expandable_description_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExpandableDescriptionBinding(bindingComponent, view);
    }
}
