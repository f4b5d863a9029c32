/*
 * Binds the floating button bar, a CardView wrapping a LinearLayout of buttons, to an
 * IFloatingButtonBarViewModel. The model's buttons list and visible flag are observed through
 * listener slots 0 and 1. Their change callbacks raise dirty bits 0x1 and 0x2, while setViewModel
 * raises 0x4 and invalidateAll raises 0x8. executeBindings uses the button count to choose both
 * the bar width and the layout used per button: exactly one button gives WRAP_CONTENT and the
 * single-action layout, and any other count gives MATCH_PARENT and the two-lines layout. The list
 * is passed to ListBindingAdapters.setEntries along with the list and layout id remembered from
 * the previous pass.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.ObservableBoolean;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.binding.ListBindingAdapters;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.ButtonModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.IFloatingButtonBarViewModel;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;

/**
 * Needs no click handling of its own; each button's clicks belong to the per-button layouts.
 */
public class LayoutFloatingButtonBarViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CardView cardView;
    private final LinearLayout buttonsContainer;
    // variables
    private IFloatingButtonBarViewModel mViewModel;
    /**
     * Starts all-ones until invalidateAll sets it to 0x8. The 0xd mask covers the buttons, model
     * and full-rebind bits, and the 0xe mask covers the visible, model and full-rebind bits.
     */
    private long mDirtyFlags = -1L;
    /**
     * The list last given to setEntries; null until the first pass that touches the buttons.
     */
    private ObservableList<ButtonModel> mOldViewModelButtons;
    /**
     * Holds the layout id last given to setEntries, not a count of buttons; it is 0 before the
     * first such pass.
     */
    private int mOldViewModelButtonsCount;

    public LayoutFloatingButtonBarViewBinding(final DataBindingComponent bindingComponent, final View root) {
        // Reserves two observable listener slots: 0 for the buttons list and 1 for the visible
        // flag.
        super(bindingComponent, root, 2);
        // Finds the card and the buttons container by tag into slots 0 and 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.buttonsContainer = (LinearLayout) bindings[1];
        this.buttonsContainer.setTag(null);
        setRootTag(root);
        // Makes the first pass a full rebind, which satisfies both masks, so width, entries and
        // visibility are all set once even without a model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 alone is enough, since it is part of both the 0xd and 0xe masks.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((IFloatingButtonBarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(final IFloatingButtonBarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // A new model is part of both masks, so the list and the visible flag are both re-read
            // and re-registered from it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public IFloatingButtonBarViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is only ever registered with the buttons list in executeBindings, which
                // is why this unchecked cast holds.
                return onChangeViewModelButtons((ObservableList<ButtonModel>) object, fieldId);
            case 1:
                // Slot 1 is only ever registered with the visible ObservableBoolean.
                return onChangeViewModelVisible((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelButtons(final ObservableList<ButtonModel> buttons, final int fieldId) {
        switch (fieldId) {
            // Every change to the list arrives with BR._all here; setting 0x1 and returning true
            // makes the base class request a rebind.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                // Any other field id is ignored, and returning false requests no rebind.
                return false;
        }
    }

    private boolean onChangeViewModelVisible(final ObservableBoolean visible, final int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under one lock keeps bits raised during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        final boolean viewModelVisibleGet;
        // local variables or final fields
        final ObservableList<ButtonModel> viewModelButtons;
        final int viewModelButtonsSize;
        final int size;
        final boolean sizeIs1;
        final int layoutSize;
        final int layoutButtonsCount;
        final IFloatingButtonBarViewModel viewModel = mViewModel;
        final ObservableBoolean viewModelVisible;
        // determine binding values
        if ((dirtyFlags & 0xfL) != 0) {
            // Assemble field values for calculating
            if ((dirtyFlags & 0xdL) != 0) {
                // A null model is treated like a model with no buttons.
                if (viewModel != null) {
                    viewModelButtons = viewModel.getButtons();
                } else {
                    viewModelButtons = null;
                }
                // Moves the slot-0 listener from the previously observed list to this one; a null
                // list just removes it, so changes to an old list no longer trigger rebinds.
                updateRegistration(0, viewModelButtons);
                // Assemble aliases and nested calculations to support final binding
                if (viewModelButtons != null) {
                    // Example: a null list gives size 0 and the MATCH_PARENT two-lines branch, one
                    // button gives WRAP_CONTENT with the single-action layout, and three buttons
                    // return to MATCH_PARENT with the two-lines layout.
                    viewModelButtonsSize = viewModelButtons.size();
                } else {
                    viewModelButtonsSize = 0;
                }

                size = viewModelButtonsSize;
                sizeIs1 = size == 1;
                if ((dirtyFlags & 0xdL) != 0) {
                    if (sizeIs1) {
                        dirtyFlags |= 0x20l;
                        dirtyFlags |= 0x80l;
                    } else {
                        dirtyFlags |= 0x10l;
                        dirtyFlags |= 0x40l;
                    }
                }

                // The same width is applied to both the card and the container, so a single button
                // shrinks the whole bar to its content.
                layoutSize = (sizeIs1) ?
                        ViewGroup.LayoutParams.WRAP_CONTENT
                        : ViewGroup.LayoutParams.MATCH_PARENT;
                // These ids are the layouts inflated by the single-action and two-lines binding
                // classes.
                layoutButtonsCount = (sizeIs1) ?
                        R.layout.layout_floating_button_bar_single_action
                        : R.layout.layout_floating_button_bar_two_lines_action;
            } else {
                // These placeholders are never dispatched, because the dispatch below re-checks
                // the 0xd mask.
                viewModelButtons = null;
                layoutSize = 0;
                layoutButtonsCount = 0;
                viewModelButtonsSize = 0;
                sizeIs1 = false;
                size = 0;
            }
            // Example: toggling visible raises only 0x2, which passes 0xe but not 0xd, so the
            // card's visibility is updated while the button entries are left alone.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelVisible = viewModel.getVisible();
                } else {
                    viewModelVisible = null;
                }
                // Moves the slot-1 listener to the current visible flag, or clears it when the
                // flag is null.
                updateRegistration(1, viewModelVisible);
                // Assemble aliases and nested calculations to support final binding
                if (viewModelVisible != null) {
                    // A missing flag reads as false, so the card is passed false when there is no
                    // model.
                    viewModelVisibleGet = viewModelVisible.get();
                } else {
                    viewModelVisibleGet = false;
                }
            } else {
                viewModelVisible = null;
                viewModelVisibleGet = false;
            }
        } else {
            // This branch is reached only when no bit in 0xf is set, and then none of the dispatch
            // blocks below runs.
            viewModelButtons = null;
            layoutSize = 0;
            layoutButtonsCount = 0;
            viewModelButtonsSize = 0;
            sizeIs1 = false;
            size = 0;
            viewModelVisible = null;
            viewModelVisibleGet = false;
        }
        // dispatch calculated values
        if ((dirtyFlags & 0xdL) != 0) {
            // Width is applied before the entries, and together with them, so the bar size always
            // matches the chosen layout.
            Bindings.setLayoutWidth(this.cardView, layoutSize);
            Bindings.setLayoutWidth(this.buttonsContainer, layoutSize);
            // Passes the previous list and layout id along with the new ones. On the first pass
            // these are null and 0.
            ListBindingAdapters.setEntries(this.buttonsContainer, mOldViewModelButtons, mOldViewModelButtonsCount, viewModelButtons, layoutButtonsCount);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Visibility is driven only by the visible flag and is independent of the button
            // count.
            Bindings.bindVisibility(this.cardView, viewModelVisibleGet);
        }
        // The new list and layout id are remembered only after setEntries has run, so the next
        // pass passes this pass's values as the old ones.
        if ((dirtyFlags & 0xdL) != 0) {
            // Set sources for immutable sourced bindings
            mOldViewModelButtons = viewModelButtons;
            mOldViewModelButtonsCount = layoutButtonsCount;
        }
    }


    // flag mapping
    //   0x1L: viewModel.buttons
    //   0x2L: viewModel.visible
    //   0x4L: viewModel
    //   0x8L: full rebind
    //   0x10L - 0x80L: branches of viewModel.buttons.size() == 1
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // region Inflation
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    public static LayoutFloatingButtonBarViewBinding inflate(final LayoutInflater inflater, final ViewGroup background, final boolean attachToBackground) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, background, attachToBackground, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFloatingButtonBarViewBinding inflate(final LayoutInflater inflater, final ViewGroup background, final boolean attachToBackground, final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and constructs the binding; the cast depends on this class
        // being the binding for that layout.
        return (LayoutFloatingButtonBarViewBinding) DataBindingUtil.inflate(inflater, R.layout.layout_floating_button_bar_view, background, attachToBackground, bindingComponent);
    }

    public static LayoutFloatingButtonBarViewBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFloatingButtonBarViewBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates without a parent and validates the root tag through bind.
        return bind(inflater.inflate(R.layout.layout_floating_button_bar_view, null, false), bindingComponent);
    }

    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // endregion Inflation
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // region Binding
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    public static LayoutFloatingButtonBarViewBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFloatingButtonBarViewBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. Any other or null tag throws
        // RuntimeException with the tag found.
        if (!"layout/layout_floating_button_bar_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutFloatingButtonBarViewBinding(bindingComponent, view);
    }
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // endregion Binding
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
}
