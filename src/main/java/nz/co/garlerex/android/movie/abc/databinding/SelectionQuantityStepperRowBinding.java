/*
 * Binds a quantity-stepper row layout to an IQuantityStepperSelectionRowViewModel. It shows the
 * view model's Quantity as text and disables and tints the increment button while MaxReached is
 * true. For parent selections it hides the bottom divider and gives the row background 0. Setters
 * and observable callbacks only set bits in mDirtyFlags and request a rebind; executeBindings
 * later takes those bits, reads only the values they cover, and pushes them into the views and the
 * included detail binding. Button clicks come back through _internalCallbackOnClick as source ids
 * 1 and 2 and are forwarded to decrement and increment.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

public class SelectionQuantityStepperRowBinding extends ViewDataBinding
    implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven views are mapped in all: the root at index 0 includes the selection_detail layout
        // as index 5, and the stepper container is found by its id as index 6; the constructor
        // reads the remaining indices from the bindings array.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[]{"selection_detail"},
                new int[]{5},
                new int[]{ R.layout.selection_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stepper, 6);
    }

    public final ImageButton decrementButton;
    public final SelectionDetailBinding detailLayout;
    public final ImageButton incrementButton;
    public final View listRowItemBottomDivider;
    public final TextView quantity;
    public final LinearLayout stepper;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener incrementCallback;
    private final View.OnClickListener decrementCallback;
    private IQuantityStepperSelectionRowViewModel mViewModel;
    /**
     * Pending work as bits: 0x1 MaxReached changed, 0x2 detail binding changed, 0x4 Quantity
     * changed, 0x8 IsParentSelection changed, 0x10 view model replaced, 0x20 full refresh. After
     * construction it is only read or written under synchronized(this).
     */
    private long mDirtyFlags = -1;

    public SelectionQuantityStepperRowBinding(DataBindingComponent bindingComponent, View view) {
        // The 4 is the number of observable slots; ids 0 to 3 match the cases in onFieldChange and
        // the updateRegistration calls in executeBindings.
        super(bindingComponent, view, 4);
        final Object[] bindings =
                mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.decrementButton = (ImageButton) bindings[1];
        this.decrementButton.setTag(null);
        this.detailLayout = (SelectionDetailBinding) bindings[5];
        // Links the included detail binding to this one as its container.
        setContainedBinding(this.detailLayout);
        this.incrementButton = (ImageButton) bindings[3];
        this.incrementButton.setTag(null);
        this.listRowItemBottomDivider = (View) bindings[4];
        this.listRowItemBottomDivider.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.quantity = (TextView) bindings[2];
        this.quantity.setTag(null);
        this.stepper = (LinearLayout) bindings[6];
        setRootTag(view);
        // listeners
        this.incrementCallback = new OnClickListener(this, 2);
        this.decrementCallback = new OnClickListener(this, 1);
        // Starts with a full refresh, so the first executeBindings attaches the listeners and sets
        // every bound value.
        invalidateAll();
    }

    public static SelectionQuantityStepperRowBinding inflate(LayoutInflater inflater,
                                                             ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SelectionQuantityStepperRowBinding inflate(LayoutInflater inflater,
                                                             ViewGroup root, boolean attachToRoot,
                                                             DataBindingComponent bindingComponent) {
        return (SelectionQuantityStepperRowBinding) DataBindingUtil.inflate(inflater,
                R.layout.selection_quantity_stepper_row, root, attachToRoot, bindingComponent);
    }

    public static SelectionQuantityStepperRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SelectionQuantityStepperRowBinding inflate(LayoutInflater inflater,
                                                             DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.selection_quantity_stepper_row, null, false),
                bindingComponent);
    }

    public static SelectionQuantityStepperRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SelectionQuantityStepperRowBinding bind(View view,
                                                          DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag; a view inflated from any other layout makes bind
        // throw a RuntimeException.
        if (!"layout/selection_quantity_stepper_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectionQuantityStepperRowBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 alone is enough: every mask tested in
            // executeBindings includes it.
            mDirtyFlags = 0x20L;
        }
        // The included detail binding is invalidated as well, so a full refresh reaches both.
        this.detailLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if this row has dirty bits or the included detail binding still has
            // its own.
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
        // Only variable id 62 is accepted; any other id returns false and changes nothing. A value
        // of the wrong type throws ClassCastException at the cast.
        if (62 == variableId) {
            setViewModel((IQuantityStepperSelectionRowViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public IQuantityStepperSelectionRowViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(IQuantityStepperSelectionRowViewModel viewModel) {
        // Assigned outside the lock. Bit 0x10 makes the next pass re-read all three observables
        // from the new view model and re-register on them.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to sources: 0 MaxReached, 1 detail binding, 2 Quantity, 3
        // IsParentSelection; an unknown id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMaxReached((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeDetailLayout((SelectionDetailBinding) object, fieldId);
            case 2:
                return onChangeViewModelQuantity((ObservableInt) object, fieldId);
            case 3:
                return onChangeViewModelIsParentSelection((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMaxReached(ObservableBoolean ViewModelMaxReached, int fieldId) {
        // Only a whole-object change (BR._all) marks the row dirty; any other field id is ignored
        // and returns false. The other three handlers follow the same rule.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailLayout(SelectionDetailBinding DetailLayout, int fieldId) {
        // Bit 0x2 is in none of the masks that executeBindings reads for this row, so a
        // detail-binding change is handled only by the final executeBindingsOn(detailLayout).
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelQuantity(ObservableInt ViewModelQuantity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsParentSelection(ObservableBoolean ViewModelIsParentSelection,
                                                       int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a change that arrives while this
            // pass runs sets fresh bits and is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or one of its observables is null: MaxReached
        // false, quantity 0, IsParentSelection false.
        boolean viewModelMaxReached = false;
        ObservableBoolean viewModelIsParentSelection1 = null;
        IQuantityStepperSelectionRowViewModel viewModel = mViewModel;
        String quantityToString = null;
        ObservableInt viewModelQuantity1 = null;
        int viewModelQuantity = 0;
        boolean viewModelIsParentSelection = false;
        ObservableBoolean viewModelMaxReached1 = null;

        int stepperViewModelMaxReachedColorAccentColorGray = 0;

        int viewModelIsParentSelectionViewINVISIBLEViewVISIBLE = 0;
        boolean stepperViewModelMaxReachedEnabledDisabled = false;

        // 0x3d holds every bit that needs an observable read (0x20, 0x10, 0x8, 0x4, 0x1); a
        // detail-binding change alone (0x2) skips all reads.
        if ((dirtyFlags & 0x3dL) != 0) {

            // 0x31 covers a full refresh, a new view model or a MaxReached change. Example: if
            // only Quantity changed, the bits are 0x4, which fails this test and the 0x38 test but
            // passes 0x34, so only the quantity text is recomputed.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.MaxReached
                    viewModelMaxReached1 = viewModel.getMaxReached();
                }
                // Ties local field 0 to the current MaxReached observable, so its later changes
                // arrive through onChangeViewModelMaxReached.
                updateRegistration(0, viewModelMaxReached1);


                if (viewModelMaxReached1 != null) {
                    // read ViewModel.MaxReached.get()
                    viewModelMaxReached = viewModelMaxReached1.get();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelMaxReached) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }


                // read StepperViewModelMaxReachedEnabledDisabled
                stepperViewModelMaxReachedEnabledDisabled = !viewModelMaxReached;
                // read StepperViewModelMaxReachedColorAccent
                stepperViewModelMaxReachedColorAccentColorGray = viewModelMaxReached ?
                        2130969186 : 2130968717;
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.Quantity
                    viewModelQuantity1 = viewModel.getQuantity();
                }
                updateRegistration(2, viewModelQuantity1);


                if (viewModelQuantity1 != null) {
                    // read ViewModel.Quantity.get()
                    viewModelQuantity = viewModelQuantity1.get();
                }

                // String.valueOf turns the int into text, so a null view model or a null Quantity
                // shows "0".
                quantityToString = String.valueOf(viewModelQuantity);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.IsParentSelection
                    viewModelIsParentSelection1 = viewModel.isParentSelection();
                }
                updateRegistration(3, viewModelIsParentSelection1);


                if (viewModelIsParentSelection1 != null) {
                    // read ViewModel.IsParentSelection.get()
                    viewModelIsParentSelection = viewModelIsParentSelection1.get();
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModelIsParentSelection) {
                        dirtyFlags |= 0x80L | 0x800L;
                    } else {
                        dirtyFlags |= 0x40L | 0x400L;
                    }
                }


                // Parent selections make the divider INVISIBLE, which keeps its layout space; all
                // other rows show it.
                if ((dirtyFlags & 0x38L) != 0) {

                    // read ViewModelIsParentSelection ? View.INVISIBLE : View.VISIBLE
                    viewModelIsParentSelectionViewINVISIBLEViewVISIBLE = (viewModelIsParentSelection) ? View.INVISIBLE : View.VISIBLE;
                }
            }
        }
        // Listeners are attached only on a full refresh (0x20), which the constructor triggers.
        // They read mViewModel at click time, so replacing the view model needs no new listeners.
        if ((dirtyFlags & 0x20L) != 0) {

            this.decrementButton.setOnClickListener(this.decrementCallback);
            this.incrementButton.setOnClickListener(this.incrementCallback);

        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The included detail binding gets the same view model when the view model is replaced
            // or on a full refresh.
            this.detailLayout.setViewModel(viewModel);

        }
        // The increment button is enabled exactly while MaxReached is false, and its tint is one
        // of two fixed ints chosen by the same flag; nothing here disables decrementButton.
        if ((dirtyFlags & 0x31L) != 0) {

            // read StepperViewModelMaxReachedEnabledDisabled
            Bindings.setEnabled(this.incrementButton,
                    stepperViewModelMaxReachedEnabledDisabled);
            // read StepperViewModelMaxReachedColorAccent
            Bindings.setTint(this.incrementButton,
                    stepperViewModelMaxReachedColorAccentColorGray);
        }
        // A parent selection gets background 0 on the root; any other row gets the other fixed
        // value.
        if ((dirtyFlags & 0x38L) != 0) {

            // read ViewModelIsParentSelection ? View.INVISIBLE : View.VISIBLE
            this.listRowItemBottomDivider.setVisibility(viewModelIsParentSelectionViewINVISIBLEViewVISIBLE);
            // parent selections get no background resource
            Bindings.setBackground(this.rootLayout,
                    (viewModelIsParentSelection) ? 0 : 2130969098);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // read String.valueOf(ViewModel.Quantity)
            TextViewBindingAdapter.setText(this.quantity, quantityToString);
        }
        // The included binding runs its pending work last, after it may have received a new view
        // model above.
        executeBindingsOn(detailLayout);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean ViewModelNullViewModelHasCallback;
        // The view model is read at click time, and a click with no view model set does nothing.
        switch (sourceId) {
            case 1: {
                IQuantityStepperSelectionRowViewModel viewModel = mViewModel;
                ViewModelNullViewModelHasCallback = viewModel != null;
                if (ViewModelNullViewModelHasCallback) {
                    viewModel.decrement();
                }
                break;
            }
            case 2: {
                IQuantityStepperSelectionRowViewModel viewModel = mViewModel;
                ViewModelNullViewModelHasCallback = viewModel != null;
                if (ViewModelNullViewModelHasCallback) {
                    viewModel.increment();
                }
                break;
            }
        }
    }
}
