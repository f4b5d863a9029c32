/*
 * Connects a radio selection row view model to the radio_button_view layout, driving the button's
 * checked state, the enabled state of the row and button, and the title text. The model's
 * selected, enabled and title observables are watched as local fields 0, 1 and 2. A change in one
 * of them sets its dirty bit (0x1, 0x2, 0x4) through onFieldChange, while setViewModel sets 0x8
 * and invalidateAll sets 0x10. executeBindings re-registers the current model's observables and
 * updates only the views whose bits are set. Taps on the row and on the radio button both come
 * back through _internalCallbackOnClick and reach the model's onTap.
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
 * Binds a radio selection row view model to a radio button and its title. Checked and enabled
 * follow the view model's observables; a tap on the row goes to the view model's onTap.
 */
public class RadioButtonViewBinding extends ViewDataBinding implements OnClickListener.Listener {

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
    public final android.widget.RadioButton radioButton;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private nz.co.garlerex.android.movie.abc.feature.selection.IRadioSelectionRowViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RadioButtonViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots, matching the local field ids 0 to 2 used by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 3);
        // Three view slots: the root row, the radio button and the title, in that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioButton = (android.widget.RadioButton) bindings[1];
        this.radioButton.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Id 1 (the row) and id 2 (the radio button) pick the case in _internalCallbackOnClick.
        // Both listeners exist before invalidateAll, so the first pass can attach them.
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 appears in every mask in executeBindings, so the next pass refreshes
                // checked, enabled and title. It is also the only kind of pass that attaches the
                // click listeners.
                mDirtyFlags = 0x10L;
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
        // Only BR.viewModel is accepted; any other id returns false. An object that is not a row
        // view model fails the cast with a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.selection.IRadioSelectionRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.selection.IRadioSelectionRowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in the checked, enabled and title masks (0x19, 0x1a, 0x1c), so a new
            // model refreshes all three views. The click listeners are not reattached, because
            // they read mViewModel at tap time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public nz.co.garlerex.android.movie.abc.feature.selection.IRadioSelectionRowViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the selected observable, slot 1 is enabled and slot 2 is title. Only a
            // whole-object change (BR._all) sets the slot's bit and returns true to ask for a
            // rebind; any other field id is ignored.
            case 0 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mViewModel once keeps the whole pass on the same model, even if setViewModel
        // runs meanwhile.
        nz.co.garlerex.android.movie.abc.feature.selection.IRadioSelectionRowViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelSelected = null;
        if (viewModel != null) {
            viewModelSelected = viewModel.getSelected();
        }
        // Registering the new observable, or null, drops the listener on whatever slot 0 watched
        // before, so a replaced model stops driving this row.
        updateRegistration(0, viewModelSelected);
        android.databinding.ObservableBoolean viewModelEnabled = null;
        if (viewModel != null) {
            viewModelEnabled = viewModel.getEnabled();
        }
        updateRegistration(1, viewModelEnabled);
        android.databinding.ObservableField<java.lang.CharSequence> viewModelTitle = null;
        if (viewModel != null) {
            viewModelTitle = viewModel.getTitle();
        }
        updateRegistration(2, viewModelTitle);
        // For example, toggling selected sets only 0x1. Then 0x1 & 0x19 is non-zero while 0x1 &
        // 0x1a and 0x1 & 0x1c are zero, so just the checked state is rewritten.
        if ((dirtyFlags & 0x19L) != 0) {
            // A missing model or observable leaves the button unchecked.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelSelected != null && viewModelSelected.get());
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Unlike checked, a missing enabled observable counts as true, so a row without a
            // model stays enabled.
            final boolean enabled = viewModelEnabled == null || viewModelEnabled.get();
            this.mboundView0.setEnabled(enabled);
            this.radioButton.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A missing title observable sets the text to null, which clears the title.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle != null ? viewModelTitle.get() : null);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            this.radioButton.setOnClickListener(mCallback2);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both ids do the same work. The model is read when the tap happens, so a tap with no
        // model set does nothing.
        switch(sourceId) {
            case 1: {
                final nz.co.garlerex.android.movie.abc.feature.selection.IRadioSelectionRowViewModel viewModel = mViewModel;
                if (viewModel != null) {
                viewModel.onTap();
                }
                break;
            }
            case 2: {
                final nz.co.garlerex.android.movie.abc.feature.selection.IRadioSelectionRowViewModel viewModel = mViewModel;
                if (viewModel != null) {
                viewModel.onTap();
                }
                break;
            }
        }
    }

    @NonNull
    public static RadioButtonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RadioButtonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<RadioButtonViewBinding>inflate(inflater, R.layout.radio_button_view, root, attachToRoot, component);
    }
    @NonNull
    public static RadioButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RadioButtonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.radio_button_view, null, false), component);
    }
    @NonNull
    public static RadioButtonViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RadioButtonViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without the radio_button_view tag throws here, including one already bound, whose
        // tag the constructor cleared.
        if (!"layout/radio_button_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RadioButtonViewBinding(bindingComponent, view);
    }
}
