/*
 * Binds a radio-button selection row to an IRadioSelectionRowViewModel: the radio button's checked
 * state follows Selected, its enabled state follows Enabled, and the included detail layout gets
 * the same view model. Setters and observable callbacks only set bits in mDirtyFlags and request a
 * rebind; executeBindings takes the bits, reads the covered observables and updates the views. A
 * click on the whole row or on the radio button itself ends in the same onTap call.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.ObservableBoolean;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.selection.IRadioSelectionRowViewModel;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

public class SelectionRadioRowBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five views are mapped: the container at index 1 includes selection_detail as index 3,
        // and the divider is found by its id as index 4.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(1,
                new String[]{"selection_detail"},
                new int[]{3},
                new int[]{ R.layout.selection_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listRowItemBottomDivider, 4);
    }

    public final SelectionDetailBinding detailLayout;
    public final View listRowItemBottomDivider;
    private final FrameLayout rootLayout;
    private final LinearLayout radioContainer;
    private final RadioButton radioButton;
    private final View.OnClickListener rowClickCallback;
    private final View.OnClickListener radioClickCallback;
    private IRadioSelectionRowViewModel mViewModel;
    /**
     * Pending work as bits: 0x1 Selected changed, 0x2 Enabled changed, 0x4 detail binding changed,
     * 0x8 view model replaced, 0x10 full refresh.
     */
    private long mDirtyFlags = -1;

    public SelectionRadioRowBinding(DataBindingComponent bindingComponent, View view) {
        // Three observable slots, matching local ids 0 to 2 in onFieldChange.
        super(bindingComponent, view, 3);
        final Object[] bindings =
                mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.detailLayout = (SelectionDetailBinding) bindings[3];
        setContainedBinding(this.detailLayout);
        this.listRowItemBottomDivider = (View) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioContainer = (LinearLayout) bindings[1];
        this.radioContainer.setTag(null);
        this.radioButton = (RadioButton) bindings[2];
        this.radioButton.setTag(null);
        setRootTag(view);
        // listeners
        this.rowClickCallback = new OnClickListener(this, 1);
        // A row click is source 1 and a radio click is source 2; both branches of
        // _internalCallbackOnClick call onTap.
        this.radioClickCallback = new OnClickListener(this, 2);
        invalidateAll();
    }

    public static SelectionRadioRowBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                   boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SelectionRadioRowBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                   boolean attachToRoot,
                                                   DataBindingComponent bindingComponent) {
        return (SelectionRadioRowBinding) DataBindingUtil.inflate(inflater,
                R.layout.selection_radio_row, root, attachToRoot, bindingComponent);
    }

    public static SelectionRadioRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SelectionRadioRowBinding inflate(LayoutInflater inflater,
                                                   DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.selection_radio_row, null, false), bindingComponent);
    }

    public static SelectionRadioRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SelectionRadioRowBinding bind(View view,
                                                DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the view carries this layout's tag.
        if (!"layout/selection_radio_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectionRadioRowBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone is enough, because every mask tested in executeBindings includes it.
            mDirtyFlags = 0x10L;
        }
        this.detailLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (detailLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 62 sets the view model; any other id returns false.
        if (62 == variableId) {
            setViewModel((IRadioSelectionRowViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public IRadioSelectionRowViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(IRadioSelectionRowViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x8 makes the next pass re-read Selected and Enabled from the new view model and
            // pass that view model to the detail binding.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids map to sources: 0 Selected, 1 Enabled, 2 detail binding; each handler marks
        // dirty only for BR._all.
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
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailLayout(SelectionDetailBinding DetailLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared under the lock, so changes during this pass are kept
            // for the next one.
            mDirtyFlags = 0;
        }
        // With no view model or a null observable, the radio button ends up unchecked and
        // disabled, since both booleans default to false.
        boolean viewModelSelected = false;
        ObservableBoolean viewModelEnabled1 = null;
        boolean viewModelEnabled = false;
        IRadioSelectionRowViewModel viewModel = mViewModel;
        ObservableBoolean viewModelSelected1 = null;

        // 0x1b gathers full refresh, new view model, Enabled and Selected. Example: a Selected
        // change alone (0x1) passes 0x19 but not 0x1a, so only the checked state is rewritten.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.Selected
                    viewModelSelected1 = viewModel.getSelected();
                }
                // Re-registers slot 0 on the current Selected observable, so its later changes
                // call onChangeViewModelSelected.
                updateRegistration(0, viewModelSelected1);


                if (viewModelSelected1 != null) {
                    // read ViewModel.Selected.get()
                    viewModelSelected = viewModelSelected1.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.Enabled
                    viewModelEnabled1 = viewModel.getEnabled();
                }
                updateRegistration(1, viewModelEnabled1);


                if (viewModelEnabled1 != null) {
                    // read ViewModel.Enabled.get()
                    viewModelEnabled = viewModelEnabled1.get();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.detailLayout.setViewModel(viewModel);

        }
        // Listeners are attached once, on the full refresh, and look up mViewModel at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.rootLayout.setOnClickListener(this.rowClickCallback);
            this.radioButton.setOnClickListener(this.radioClickCallback);

        }
        if ((dirtyFlags & 0x19L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelSelected);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            Bindings.setEnabled(this.radioButton, viewModelEnabled);
        }
        // The included detail binding runs its pending work last.
        executeBindingsOn(detailLayout);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean ViewModelNullViewModelHasCallback;
        // A click with no view model set is ignored.
        switch (sourceId) {
            case 1: {
                IRadioSelectionRowViewModel viewModel = mViewModel;
                ViewModelNullViewModelHasCallback = viewModel != null;
                if (ViewModelNullViewModelHasCallback) {
                    viewModel.onTap();
                }
                break;
            }
            case 2: {
                IRadioSelectionRowViewModel viewModel = mViewModel;
                ViewModelNullViewModelHasCallback = viewModel != null;
                if (ViewModelNullViewModelHasCallback) {
                    viewModel.onTap();
                }
                break;
            }
        }
    }
}
