/*
 * Binds a one-TextView list item for a disabled payment option to an
 * IDisabledPaymentMethodViewModel, showing the current value of its ObservableField<String> text.
 * The view model itself is stored but not observed. The text field is registered as local field 0
 * on each binding pass, so a whole-field change sets bit 0x1 and schedules another pass.
 * setViewModel sets 0x2 and invalidateAll sets 0x4. executeBindings clears the mask under the lock
 * and, if any of the three bits is set, re-reads the field and rewrites the text.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;

public class ListItemDisabledPaymentOptionsBinding extends ViewDataBinding  {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is bound, so mapBindings needs only the single root slot.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // variables
    private nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.IDisabledPaymentMethodViewModel mViewModel;

    /**
     * Dirty bits: 0x1 is a text field change, 0x2 a replaced view model and 0x4 a full rebind.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.TextView mboundView0;

    public ListItemDisabledPaymentOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // The one observed slot holds the text field, not the view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (nz.co.garlerex.android.movie.abc.BR.viewModel == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.IDisabledPaymentMethodViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.IDisabledPaymentMethodViewModel ViewModel) {
        // No registration happens here: replacing the view model only sets 0x2, and the text field
        // is registered again in executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(nz.co.garlerex.android.movie.abc.BR.viewModel);
        super.requestRebind();
    }

    public nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.IDisabledPaymentMethodViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 always holds the ObservableField registered in executeBindings,
                // hence this cast.
                return onChangeViewModelText((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        // Only a whole-field (_all) notification marks the text dirty; any other field id returns
        // false and schedules nothing.
        if (fieldId == nz.co.garlerex.android.movie.abc.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        java.lang.String viewModelTextGet = null;
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.IDisabledPaymentMethodViewModel viewModel = mViewModel;
        nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> viewModelText = null;

        // Any of bits 0x1, 0x2 or 0x4 re-reads the text. For example, if the view model is null,
        // viewModelText stays null, the registration is cleared, and the TextView is set to null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
                // Registering on every pass moves observation to whatever field getText() now
                // returns, so a view model that hands back a new field object is still watched.
                updateRegistration(0, viewModelText);


                // A present field whose value is null also leaves viewModelTextGet null.
                if (viewModelText != null) {
                        // read viewModel.text.get()
                        viewModelTextGet = viewModelText.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, viewModelTextGet);
        }
    }

    public static ListItemDisabledPaymentOptionsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemDisabledPaymentOptionsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout into the given parent and return its binding.
        return (ListItemDisabledPaymentOptionsBinding)DataBindingUtil.inflate(inflater, nz.co.garlerex.android.movie.abc.R.layout.list_item_disabled_payment_options, root, attachToRoot, bindingComponent);
    }

    public static ListItemDisabledPaymentOptionsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemDisabledPaymentOptionsBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the resulting root directly.
        return bind(inflater.inflate(nz.co.garlerex.android.movie.abc.R.layout.list_item_disabled_payment_options, null, false), bindingComponent);
    }

    public static ListItemDisabledPaymentOptionsBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemDisabledPaymentOptionsBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise a RuntimeException reports the tag that
        // was found.
        if (!"layout/list_item_disabled_payment_options_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemDisabledPaymentOptionsBinding(bindingComponent, view);
    }
}
