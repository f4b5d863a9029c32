/*
 * Binds a Masterpass payment list item to an IMasterpassPaymentOptionViewModel through Android
 * data binding, showing its title, icon, enabled state and selection. inflate and bind create the
 * binding after checking the root view's layout tag, and the constructor ends by scheduling a full
 * first pass. The view model setter and the two observable callbacks set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock and pushes just the
 * affected values to the views. A click on the inner layout forwards to the view model's select().
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.ObservableBoolean;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IMasterpassPaymentOptionViewModel;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

public class ListItemPaymentMasterpassBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    /**
     * It is null because every view this layout needs is reached through its tag, not by resource
     * id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView icon;
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;
    public final RadioButton radioButton;
    public final TextView title;
    private final View.OnClickListener mCallback38;
    private IMasterpassPaymentOptionViewModel mViewModel;
    /**
     * Bit meanings: 1 optionIsEnabled changed, 2 optionIsSelected changed, 4 view model replaced,
     * 8 full rebind. The initial all-ones value is replaced by 8 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ListItemPaymentMasterpassBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for optionIsEnabled and 1 for optionIsSelected.
        super(bindingComponent, root, 2);
        // Five views are mapped into the bindings array; the tags used to find them are cleared
        // just below.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag((Object) null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.radioButton = (RadioButton) bindings[4];
        this.radioButton.setTag((Object) null);
        this.title = (TextView) bindings[3];
        this.title.setTag((Object) null);
        setRootTag(root);
        this.mCallback38 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static ListItemPaymentMasterpassBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemPaymentMasterpassBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        return (ListItemPaymentMasterpassBinding) DataBindingUtil.inflate(inflater, 2131427589, parent, attachToParent, bindingComponent);
    }

    public static ListItemPaymentMasterpassBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemPaymentMasterpassBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(2131427589, null, false), bindingComponent);
    }

    public static ListItemPaymentMasterpassBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemPaymentMasterpassBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or missing tag ends in a RuntimeException rather than a binding to the
        // wrong views.
        if ("layout/list_item_payment_masterpass_0".equals(view.getTag())) {
            return new ListItemPaymentMasterpassBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is part of every mask in executeBindings, so this forces every view to refresh and
            // the click listener to be attached.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 62 returns false and leaves the binding unchanged.
        if (62 == variableId) {
            setViewModel((IMasterpassPaymentOptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(IMasterpassPaymentOptionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 4 makes the next pass re-read the title and re-register both observables from
            // the new view model.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public IMasterpassPaymentOptionViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        // Each case number matches the slot passed to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0:
                changed = onChangeViewModelOptionIsEnabled((ObservableBoolean) object, fieldId);
                break;
            case 1:
                changed = onChangeViewModelOptionIsSelected((ObservableBoolean) object, fieldId);
                break;
            default:
                changed = false;
                break;
        }
        return changed;
    }

    private boolean onChangeViewModelOptionIsEnabled(ObservableBoolean ViewModelOptionIsEnabled, int fieldId) {
        // Only the field id 0 notification counts; any other id returns false and requests no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOptionIsSelected(ObservableBoolean ViewModelOptionIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        float floatValue;
        ObservableBoolean viewModelOptionIsEnabled = null;
        boolean viewModelOptionIsEnabledGet = false;
        boolean optionIsSelectedGet = false;
        String viewModelTitle = null;
        // Taking and clearing the bits together under the lock keeps a concurrent change from
        // being erased by this pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        IMasterpassPaymentOptionViewModel viewModel = this.mViewModel;
        // 15 covers all four bits; with none set, no getter on the view model is called.
        if ((15 & dirtyFlags) != 0) {
            // 13 is 8|4|1. For example, a change to optionIsEnabled alone gives dirtyFlags 1, and
            // 13&1 = 1, so this branch runs.
            if ((13 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelOptionIsEnabled = viewModel.getOptionIsEnabled();
                }
                updateRegistration(0, viewModelOptionIsEnabled);
                if (viewModelOptionIsEnabled != null) {
                    viewModelOptionIsEnabledGet = viewModelOptionIsEnabled.get();
                }
                if ((13 & dirtyFlags) != 0) {
                    if (viewModelOptionIsEnabledGet) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
                // An enabled item gets alpha 1.0 and a disabled one 0.5. A missing view model
                // leaves the flag false, so the item shows faded.
                floatValue = viewModelOptionIsEnabledGet ? 1.0f : 0.5f;
            } else {
                floatValue = 0.0f;
            }
            // 12 is 8|4: the title has no observable behind it and is only re-read when the view
            // model or the whole binding changes.
            if ((12 & dirtyFlags) != 0 && viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }
            // 14 is 8|4|2. Re-registering slot 1 keeps the radio button following the current view
            // model's selection.
            if ((14 & dirtyFlags) != 0) {
                ObservableBoolean optionIsSelected = null;
                if (viewModel != null) {
                    optionIsSelected = viewModel.getOptionIsSelected();
                }
                updateRegistration(1, optionIsSelected);
                if (optionIsSelected != null) {
                    optionIsSelectedGet = optionIsSelected.get();
                }
            }
        } else {
            floatValue = 0.0f;
        }
        if ((13 & dirtyFlags) != 0) {
            // setAlpha needs API 11 or later. Below that only the enabled state is applied.
            if (getBuildSdkInt() >= 11) {
                this.icon.setAlpha(floatValue);
                this.title.setAlpha(floatValue);
            }
            Bindings.setEnabled(this.mboundView1, viewModelOptionIsEnabledGet);
        }
        // The listener object is created once in the constructor, so a full rebind is the only
        // time it needs attaching.
        if ((8 & dirtyFlags) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback38);
        }
        if ((14 & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, optionIsSelectedGet);
        }
        if ((dirtyFlags & 12) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        IMasterpassPaymentOptionViewModel viewModel = this.mViewModel;
        boolean viewModelNotNull = viewModel != null;
        // Without a view model a click is silently ignored.
        if (viewModelNotNull) {
            viewModel.select();
        }
    }
}
