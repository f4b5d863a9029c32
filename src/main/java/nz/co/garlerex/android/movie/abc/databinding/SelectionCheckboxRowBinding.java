/*
 * Binds a selectable row to an ICheckBoxSelectionRowViewModel; the row is a root frame, a linear
 * container holding an included selection_detail layout, a checkbox and a bottom divider. The
 * model's selected and enabled observables drive the checkbox's checked and enabled state, and the
 * same model is handed on to the nested SelectionDetailBinding. Observable callbacks set bits in
 * mDirtyFlags through onFieldChange, and executeBindings consumes those bits to update only the
 * affected views, then runs the nested binding. Taps on the root frame or on the checkbox both
 * reach _internalCallbackOnClick, which calls the model's onTap. Invalidation and pending-binding
 * checks also cover the nested binding.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.ObservableBoolean;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.selection.ICheckBoxSelectionRowViewModel;

import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding.IncludedLayouts;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import android.databinding.ViewDataBinding;

public class SelectionCheckboxRowBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five views in total; the container at index 1 includes selection_detail, whose binding
        // is placed at index 3 of the array that mapBindings returns.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(1,
                new String[]{"selection_detail"},
                new int[]{3},
                new int[]{nz.co.garlerex.android.movie.abc.R.layout.selection_detail});
        sViewsWithIds = new SparseIntArray();
        // The bottom divider is found by its id and stored at index 4; no binding expression uses
        // it, so nothing below writes to it.
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.list_row_item_bottom_divider, 4);
    }

    public final SelectionDetailBinding detailLayout;
    public final View listRowItemBottomDivider;
    private ICheckBoxSelectionRowViewModel mViewModel;
    /**
     * Pending-update bits, listed in the flag mapping at the end; -1 marks everything dirty until
     * invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;
    private final CheckBox mboundView2;
    /**
     * Click listeners that report back to this binding with source id 2 for the checkbox and 1 for
     * the root frame.
     */
    private final View.OnClickListener mCallback49;
    private final View.OnClickListener mCallback48;

    public SelectionCheckboxRowBinding(DataBindingComponent bindingComponent, View root) {
        // Slots 0 and 1 hold the selected and enabled observables and slot 2 holds the nested
        // binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.detailLayout = (SelectionDetailBinding) bindings[3];
        // Links the included layout's binding to this one; its change reports arrive in
        // onFieldChange as slot 2.
        setContainedBinding(this.detailLayout);
        this.listRowItemBottomDivider = (View) bindings[4];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback49 = new OnClickListener(this, 2);
        this.mCallback48 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    mDirtyFlags = 0x10L;
        }
        // Invalidating the nested binding as well makes its views refresh on the same full pass.
        detailLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the included layout also counts as pending here.
        if (detailLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 62 is accepted; any other id returns false and leaves the model unchanged.
        if (62 == variableId) {
            setViewModel((ICheckBoxSelectionRowViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ICheckBoxSelectionRowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 matches the masks 0x19, 0x1a and 0x18, so the next pass rereads both observables
            // and passes the new model to the nested binding.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public ICheckBoxSelectionRowViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is selected, 1 is enabled and 2 is the nested binding; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeDetailLayout((SelectionDetailBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSelected(ObservableBoolean ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailLayout(SelectionDetailBinding DetailLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Sets 0x4 for a change report from the nested binding; executeBindings tests no
                // mask for this bit alone, and it runs the nested binding at the end of every
                // pass.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes made during the pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final boolean viewModelEnabledGet;
        boolean viewModelSelectedGet = false;
        ObservableBoolean ViewModelSelected = null;
        ObservableBoolean ViewModelEnabled = null;
        ICheckBoxSelectionRowViewModel ViewModel = mViewModel;

        // 0x1b is every bit except the nested-binding bit 0x4. If none of these is set, enabled
        // falls back to false and the checkbox writes below are all skipped.
        if ((0x1bL & dirtyFlags) != 0) {


            // 0x19 is 0x10, 0x8 or the selected bit 0x1. Example: if only enabled changed, the
            // flags are 0x2, so selected is not reread and the checked state stays as it was.
            if ((0x19L & dirtyFlags) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.selected
                    ViewModelSelected = ViewModel.getSelected();
                }
                updateRegistration(0, ViewModelSelected);


                // A null model or observable leaves the checked value at its false default.
                if (ViewModelSelected != null) {
                    // read ViewModel.selected.get()
                    viewModelSelectedGet = ViewModelSelected.get();
                }
            }
            // 0x1a is 0x10, 0x8 or the enabled bit 0x2; with no model or observable, enabled is
            // false.
            if ((0x1aL & dirtyFlags) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.enabled
                    ViewModelEnabled = ViewModel.getEnabled();
                }
                updateRegistration(1, ViewModelEnabled);


                if (ViewModelEnabled != null) {
                    // read ViewModel.enabled.get()
                    viewModelEnabledGet = ViewModelEnabled.get();
                } else {
                    viewModelEnabledGet = false;
                }
            } else {
                viewModelEnabledGet = false;
            }
        } else {
            viewModelEnabledGet = false;
        }
        // batch finished
        if ((0x18L & dirtyFlags) != 0) {

            this.detailLayout.setViewModel(ViewModel);
        }
        // Only on a full rebind (0x10), so the listeners are attached by the constructor's first
        // pass and again after each invalidateAll, not on every change.
        if ((0x10L & dirtyFlags) != 0) {

            this.mboundView0.setOnClickListener(mCallback48);
            this.mboundView2.setOnClickListener(mCallback49);
        }
        if ((0x19L & dirtyFlags) != 0) {

            // The checked state follows the selected value read above.
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelSelectedGet);
        }
        if ((0x1aL & dirtyFlags) != 0) {

            // The checkbox's enabled state follows the model's enabled value, which is false when
            // there is no model.
            Bindings.setEnabled(this.mboundView2, viewModelEnabledGet);
        }
        // Runs the nested binding's own pending work on every pass, after it has received the
        // model.
        executeBindingsOn(detailLayout);
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source id 1 is the root frame and 2 is the checkbox, as set in the constructor; both
        // cases do the same thing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // ViewModel
                ICheckBoxSelectionRowViewModel ViewModel = mViewModel;
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;


                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {


                    // With no model set, the tap does nothing.
                    ViewModel.onTap();
                }
                break;
            }
            // The checkbox handles its own clicks, so without this case a tap landing on the
            // checkbox itself would not reach onTap.
            case 2: {
                // localize variables for thread safety
                // ViewModel
                ICheckBoxSelectionRowViewModel ViewModel = mViewModel;
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;


                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {


                    ViewModel.onTap();
                }
                break;
            }
        }
    }

    public static SelectionCheckboxRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SelectionCheckboxRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SelectionCheckboxRowBinding) DataBindingUtil.inflate(inflater, nz.co.garlerex.android.movie.abc.R.layout.selection_checkbox_row, root, attachToRoot, bindingComponent);
    }

    public static SelectionCheckboxRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SelectionCheckboxRowBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag
        // check still runs.
        return bind(inflater.inflate(nz.co.garlerex.android.movie.abc.R.layout.selection_checkbox_row, null, false), bindingComponent);
    }

    public static SelectionCheckboxRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SelectionCheckboxRowBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view fails with a RuntimeException that
        // names the tag it found.
        if (!"layout/selection_checkbox_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectionCheckboxRowBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): ViewModel.selected
        flag 1 (0x2L): ViewModel.enabled
        flag 2 (0x4L): detailLayout
        flag 3 (0x8L): ViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
