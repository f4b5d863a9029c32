/*
 * Binds a floating-bar button layout to a ButtonModel. The layout is a clickable container holding
 * an icon and a label. setViewModel and invalidateAll raise bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock, reads the label
 * and icon resource id from the model, and pushes them to the views. A click on the container goes
 * through clickCallback to _internalCallbackOnClick, which calls action() on whichever model is
 * set at that moment. The static inflate and bind methods create instances, and bind refuses a
 * root whose tag does not belong to this layout.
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
 * Implements OnClickListener.Listener so that clickCallback, created with source id 1, routes
 * container clicks back into _internalCallbackOnClick of this same object.
 */
public class LayoutFloatingButtonBarSingleActionBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout container;
    private final ImageView icon;
    private final TextView label;
    // variables
    private ButtonModel mViewModel;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x2,
     * the full-rebind bit. Bit 0x1 marks a newly set view model, and executeBindings tests both
     * through the 0x3 mask.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener clickCallback;

    public LayoutFloatingButtonBarSingleActionBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Collects the three views from the root into slots 0 to 2. With no included layouts and
        // no id map, every view must carry a binding tag to be found.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        // The binding tag is only needed while mapping, so it is cleared once the view is
        // captured.
        this.container.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        clickCallback = new OnClickListener(this, 1);
        // Guarantees that the first executeBindings pass runs with the full-rebind bit set,
        // attaching the click listener even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops a pending 0x1 bit, which loses nothing because 0x2
            // alone already passes the 0x3 mask that refreshes icon and label.
            mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings for later instead of running it here, so several
        // changes made in a row are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1 before the constructor
            // finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted. Any other id returns false so the caller can
        // tell the variable was not taken.
        if (BR.viewModel == variableId) {
            // A value that is not a ButtonModel throws ClassCastException here.
            setViewModel((ButtonModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(final ButtonModel ViewModel) {
        // Only the dirty bit is written under the lock. The field itself is read later by
        // executeBindings and by the click callback.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its viewModel property changed, separately from
        // the rebind request that follows.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public ButtonModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // This binding registers no observable fields, so every change callback is ignored. Only
        // setViewModel and invalidateAll can cause a refresh.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing in one locked step means bits raised by another thread during
            // this pass stay in mDirtyFlags for the next pass instead of being lost.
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
            // A null model yields a null label and a null icon id, which then flow through the
            // same dispatch path as real values.
            if (viewModel != null) {
                viewModelButtonLabel = viewModel.getButtonLabel();
                viewModelButtonIconResId = viewModel.getButtonIconResId();
            } else {
                viewModelButtonLabel = null;
                viewModelButtonIconResId = null;
            }

            // safeUnbox maps a null Integer to 0. For example, a model with no icon gives resource
            // 0 with visibility false, while an icon id gives that id with visibility true.
            viewModelButtonIconResIdInt = DynamicUtil.safeUnbox(viewModelButtonIconResId);
            viewModelButtonIconResIdNotNull = viewModelButtonIconResId != null;
        } else {
            // These defaults are never dispatched, because the dispatch block below checks the
            // same 0x3 mask.
            viewModelButtonLabel = null;
            viewModelButtonIconResId = null;
            viewModelButtonIconResIdInt = 0;
            viewModelButtonIconResIdNotNull = false;
        }
        // set listener
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is attached only on a full rebind. Replacing the model does not need to
            // touch it, because the callback reads mViewModel at click time.
            this.container.setOnClickListener(clickCallback);
        }
        // dispatch calculated values
        if ((dirtyFlags & 0x3L) != 0) {
            // The drawable and the visibility flag are always sent together, so a hidden icon
            // still receives resource 0 rather than keeping an old image.
            Bindings.setDrawable(this.icon, viewModelButtonIconResIdInt);
            Bindings.bindVisibility(this.icon, viewModelButtonIconResIdNotNull);
            // A null label clears the text shown by the TextView.
            TextViewBindingAdapter.setText(this.label, viewModelButtonLabel);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // localize variables for thread safety
        final ButtonModel viewModel = mViewModel;
        // Reading the field once into a local means a concurrent setViewModel cannot swap it
        // between the null check and the call.
        final boolean viewModelNotNull = viewModel != null;
        // execute the bindings
        if (viewModelNotNull) {
            // A click while no model is set does nothing.
            viewModel.action();
        }
    }

    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // region Inflation
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    public static LayoutFloatingButtonBarSingleActionBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFloatingButtonBarSingleActionBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds its binding. The cast succeeds only
        // because this class is the binding registered for that layout.
        return (LayoutFloatingButtonBarSingleActionBinding) DataBindingUtil.inflate(inflater, R.layout.layout_floating_button_bar_single_action, root, attachToRoot, bindingComponent);
    }

    public static LayoutFloatingButtonBarSingleActionBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFloatingButtonBarSingleActionBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then hands the root to bind, which checks its
        // tag before constructing the binding.
        return bind(inflater.inflate(R.layout.layout_floating_button_bar_single_action, null, false), bindingComponent);
    }

    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // endregion Inflation
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // region Binding
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    public static LayoutFloatingButtonBarSingleActionBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFloatingButtonBarSingleActionBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout's tag. A view from another layout, or one with a
        // null tag, fails here with a RuntimeException that names the tag found.
        if (!"layout/layout_floating_button_bar_single_action_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutFloatingButtonBarSingleActionBinding(bindingComponent, view);
    }
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // endregion Binding
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
}
