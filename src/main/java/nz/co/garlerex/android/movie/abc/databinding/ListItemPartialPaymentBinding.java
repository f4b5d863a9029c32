/*
 * Binds a partial-payment row to an ITotalPartialPaymentViewModel: title and amount text come from
 * its getters, and a click on the remove button calls its remove(). No observables are registered,
 * so the text refreshes only when setViewModel or invalidateAll runs again; changes inside the
 * view model are not picked up. Bit 0 of mDirtyFlags marks a new view model and bit 1 a full
 * rebind, and executeBindings takes and clears them under the lock. Instances come from the static
 * inflate/bind methods, which require the layout's root tag.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.ITotalPartialPaymentViewModel;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

public class ListItemPartialPaymentBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView amount;
    // Bit 0 marks a changed view model, bit 1 a full rebind.
    private long mDirtyFlags;
    private ITotalPartialPaymentViewModel mViewModel;
    private final FrameLayout mboundView0;
    public final ImageButton remove;
    public final TextView title;
    private final View.OnClickListener removeClickListener;

    public ListItemPartialPaymentBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots; nothing in this binding is ever registered for change events.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // All four slots come from tagged views, so no id map is needed.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.amount = (TextView) bindings[2];
        this.amount.setTag((Object) null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.remove = (ImageButton) bindings[3];
        this.remove.setTag((Object) null);
        this.title = (TextView) bindings[1];
        this.title.setTag((Object) null);
        setRootTag(root);
        // Attached to the remove button only on a full rebind.
        this.removeClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the full-rebind bit; the text mask 3 covers it, so the first pass writes
            // both texts and the listener.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (62 == variableId) {
            setViewModel((ITotalPartialPaymentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ITotalPartialPaymentViewModel ViewModel) {
        // No updateRegistration here, unlike observable view models; later changes inside the view
        // model do not mark this binding dirty.
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public ITotalPartialPaymentViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so no field change can trigger a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String viewModelAmount = null;
        String viewModelTitle;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ITotalPartialPaymentViewModel ViewModel = this.mViewModel;
        // A null view model leaves both strings null; for example, setViewModel(null) sets dirty
        // to 1, mask 3 matches, and both TextViews get null text.
        if ((3 & dirtyFlags) == 0 || ViewModel == null) {
            viewModelTitle = null;
        } else {
            viewModelTitle = ViewModel.getTitle();
            viewModelAmount = ViewModel.getAmount();
        }
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.amount, viewModelAmount);
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
        // Only the full-rebind bit attaches the listener; a new view model needs no reattach
        // because the callback reads mViewModel on click.
        if ((2 & dirtyFlags) != 0) {
            this.remove.setOnClickListener(this.removeClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Uses the view model current at click time; a click with none set does nothing.
        ITotalPartialPaymentViewModel viewModel = this.mViewModel;
        boolean viewModelNotNull = (viewModel != null ? 1 : 0) != 0;
        if (viewModelNotNull) {
            viewModel.remove();
        }
    }

    public static ListItemPartialPaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemPartialPaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListItemPartialPaymentBinding) DataBindingUtil.inflate(inflater, 2131427583, root, attachToRoot, bindingComponent);
    }

    public static ListItemPartialPaymentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemPartialPaymentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(2131427583, (ViewGroup) null, false), bindingComponent);
    }

    public static ListItemPartialPaymentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemPartialPaymentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag; any other or null tag throws with the tag found.
        if ("layout/list_item_partial_payment_0".equals(view.getTag())) {
            return new ListItemPartialPaymentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
