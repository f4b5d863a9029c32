/*
 * Binds the two-lines variant of a floating-bar button to a ButtonModel. The layout is a clickable
 * container with an icon and a label. setViewModel sets dirty bit 0x1 and invalidateAll sets 0x2;
 * either one schedules executeBindings. executeBindings copies and clears the bits under the lock,
 * then pushes the model's label and icon resource id to the views. Clicks on the container pass
 * through clickCallback into _internalCallbackOnClick, which calls action() on the model set at
 * click time. Instances come from the static inflate and bind methods, and bind refuses a root
 * without this layout's tag.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.ButtonModel;

import android.databinding.DynamicUtil;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;

/**
 * Acts as the click listener target, so clickCallback with source id 1 delivers container clicks
 * back to this instance.
 */
public class LayoutFloatingButtonBarTwoLinesActionBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout container;
    private final ImageView icon;
    private final TextView label;
    // variables
    private ButtonModel mViewModel;
    /**
     * The initial -1 is overwritten by invalidateAll in the constructor. After that, 0x1 means the
     * model changed and 0x2 means a full rebind.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener clickCallback;

    public LayoutFloatingButtonBarTwoLinesActionBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Finds the three tagged views under the root and returns them in slots 0 to 2, container
        // first.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        // The tag served only to locate the view, so it is removed after capture.
        this.container.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view.
        setRootTag(root);
        // listeners
        clickCallback = new OnClickListener(this, 1);
        // The first pass therefore runs as a full rebind and attaches the container's click
        // listener, with or without a model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting instead of OR-ing is harmless because bit 0x2 by itself satisfies the
            // 0x3 check that rebinds icon and label.
            mDirtyFlags = 0x2L;
        }
        // Defers executeBindings to a later pass, so repeated calls cost one refresh.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work for any set bit, including the -1 start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is handled. The false result for other ids tells the caller the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            // Passing an object of another type throws ClassCastException.
            setViewModel((ButtonModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(final ButtonModel ViewModel) {
        // The lock guards only the dirty bits. The field is read again in executeBindings and at
        // click time.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the viewModel property change to any observers of this binding before the
        // rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public ButtonModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable is ever registered by this binding, so nothing reaches a case here and
        // every call returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits in one locked step keeps bits raised by other threads
            // during this pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // local variables or final fields
        final String viewModelButtonLabel;
        final Integer viewModelButtonIconResId;
        final int viewModelButtonIconResIdInt;
        final boolean viewModelButtonIconResIdNotNull;
        final ButtonModel viewModel = mViewModel;


        // determine binding values
        if ((dirtyFlags & 0x3L) != 0) {
            // Without a model, both label and icon id are null and still go through the dispatch
            // below.
            if (viewModel != null) {
                viewModelButtonLabel = viewModel.getButtonLabel();
                viewModelButtonIconResId = viewModel.getButtonIconResId();
            } else {
                viewModelButtonLabel = null;
                viewModelButtonIconResId = null;
            }

            // A null icon id unboxes to 0. For example, getButtonIconResId() returning null gives
            // resource 0 and visibility false, and a real id gives that id and visibility true.
            viewModelButtonIconResIdInt = DynamicUtil.safeUnbox(viewModelButtonIconResId);
            viewModelButtonIconResIdNotNull = viewModelButtonIconResId != null;
        } else {
            // Unused defaults: the dispatch below checks the same 0x3 mask, so these values never
            // reach a view.
            viewModelButtonLabel = null;
            viewModelButtonIconResId = null;
            viewModelButtonIconResIdInt = 0;
            viewModelButtonIconResIdNotNull = false;
        }
        // set listener
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached only on a full rebind. A later model swap is picked up by the callback,
            // which reads mViewModel when clicked.
            this.container.setOnClickListener(clickCallback);
        }
        // dispatch calculated values
        if ((dirtyFlags & 0x3L) != 0) {
            // Drawable and visibility are always updated as a pair, so a hidden icon is reset to
            // resource 0.
            Bindings.setDrawable(this.icon, viewModelButtonIconResIdInt);
            Bindings.bindVisibility(this.icon, viewModelButtonIconResIdNotNull);
            // Sets the label text; a null label leaves the TextView empty.
            TextViewBindingAdapter.setText(this.label, viewModelButtonLabel);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // localize variables for thread safety
        final ButtonModel viewModel = mViewModel;
        // The single read into a local keeps the null check and the call on the same object even
        // if the model is replaced concurrently.
        final boolean viewModelNotNull = viewModel != null;
        // execute the bindings
        if (viewModelNotNull) {
            // Nothing happens on a click while the model is null.
            viewModel.action();
        }
    }

    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // region Inflation
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    public static LayoutFloatingButtonBarTwoLinesActionBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFloatingButtonBarTwoLinesActionBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // DataBindingUtil performs both inflation and binding creation. The cast relies on this
        // class being the binding for that layout.
        return (LayoutFloatingButtonBarTwoLinesActionBinding) DataBindingUtil.inflate(inflater, R.layout.layout_floating_button_bar_two_lines_action, root, attachToRoot, bindingComponent);
    }

    public static LayoutFloatingButtonBarTwoLinesActionBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFloatingButtonBarTwoLinesActionBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then routes the root through bind for the tag check.
        return bind(inflater.inflate(R.layout.layout_floating_button_bar_two_lines_action, null, false), bindingComponent);
    }

    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // endregion Inflation
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // region Binding
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    public static LayoutFloatingButtonBarTwoLinesActionBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFloatingButtonBarTwoLinesActionBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's, including a null tag, with a
        // RuntimeException that reports the tag found.
        if (!"layout/layout_floating_button_bar_two_lines_action_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutFloatingButtonBarTwoLinesActionBinding(bindingComponent, view);
    }
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // endregion Binding
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
}
