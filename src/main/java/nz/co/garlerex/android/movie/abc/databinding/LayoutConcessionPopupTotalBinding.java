/*
 * Connects a concession footer view model to a total panel: total price, points price, savings,
 * the commit button's label, enabled state and top margins, with clicks on the button forwarded to
 * the view model's commit. Five observables read from the view model are registered under local
 * ids 0 to 4. A change to one of them arrives through onFieldChange, sets that id's dirty bit, and
 * the next executeBindings rereads only the affected values. Replacing the view model sets bit
 * 0x20, which every read mask contains, so all five are fetched and registered again.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.ObservableBoolean;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.concessions.base.IConcessionFooterViewModel;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import android.databinding.adapters.TextViewBindingAdapter;

/**
 * Implementing the listener interface lets the OnClickListener built in the constructor route
 * clicks back into _internalCallbackOnClick.
 */
public class LayoutConcessionPopupTotalBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    /**
     * One view is found by its id instead of its tag. The key put below maps to slot 6, which the
     * constructor reads as the progress bar and never clears the tag of.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131297117, 6);
    }

    // views
    public final Button commitButton;
    public final ProgressBar progressBar;
    public final TextView textViewSavings;
    public final TextView totalCost;
    public final TextView totalLabel;
    public final TextView totalPointsCost;
    private final ConstraintLayout mboundView0;
    // variables
    private IConcessionFooterViewModel mViewModel;
    // listeners
    private final View.OnClickListener mCallback50;

    /**
     * Dirty bits: 0x1 commit allowed, 0x2 total price, 0x4 button label, 0x8 points price, 0x10
     * saving, 0x20 view model replaced, 0x40 full refresh. Higher bits appear only in
     * executeBindings' local copy.
     */
    private long mDirtyFlags = -1;

    public LayoutConcessionPopupTotalBinding(final DataBindingComponent bindingComponent, final View root) {
        // Five observable slots, matching the local field ids 0 to 4 used by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 5);

        // Seven slots: the root at 0, then label, total, points, savings and button at 1 to 5 by
        // tag, and the progress bar at 6 through the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        commitButton = (Button) bindings[5];
        commitButton.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        progressBar = (ProgressBar) bindings[6];
        textViewSavings = (TextView) bindings[4];
        textViewSavings.setTag(null);
        totalCost = (TextView) bindings[2];
        totalCost.setTag(null);
        totalLabel = (TextView) bindings[1];
        totalLabel.setTag(null);
        totalPointsCost = (TextView) bindings[3];
        totalPointsCost.setTag(null);

        setRootTag(root);
        // listeners
        mCallback50 = new OnClickListener(this, 1);
        // The full refresh makes the first pass read every observable and attach the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone matches every mask in executeBindings, including the lone 0x40 test that
            // attaches the click listener.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        // Only the view model id is accepted. A value of another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((IConcessionFooterViewModel) value);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Bit 0x20 is in each of the masks 0x61, 0x62, 0x64, 0x68 and 0x70, so all five observables
     * are reread from the new view model. The click listener is not reattached because its mask is
     * 0x40 alone.
     */
    public void setViewModel(final IConcessionFooterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public IConcessionFooterViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The cast in each case relies on executeBindings registering that same observable type under
     * that same id. Any other id returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCommitAllowed((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelTotalPrice((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelCommitButtonLabel((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelTotalPointsPrice((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelTotalSaving((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x1 only when the whole value changed (BR._all), which is what ObservableBoolean
     * and ObservableField report when set. Any other field id returns false.
     */
    private boolean onChangeViewModelCommitAllowed(final ObservableBoolean ViewModelCommitAllowed, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 leads the next pass to refresh only the total cost text.
     */
    private boolean onChangeViewModelTotalPrice(final ObservableField<String> ViewModelTotalPrice, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCommitButtonLabel(final ObservableField<String> ViewModelCommitButtonLabel, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTotalPointsPrice(final ObservableField<String> ViewModelTotalPointsPrice, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 triggers the 0x70 work: the savings text and visibility plus both top margins.
     */
    private boolean onChangeViewModelTotalSaving(final ObservableField<String> ViewModelTotalSaving, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change arriving mid-pass marks the
        // next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final IConcessionFooterViewModel viewmodel = mViewModel;
        ObservableBoolean viewModelCommitAllowed = null;
        ObservableField<String> viewModelCommitButtonLabel = null;
        String viewModelCommitButtonLabelGet = null;
        String viewModelTotalSavingGet = null;
        ObservableField<String> viewModelTotalPointsPrice = null;
        String viewModelTotalPointsPriceGet = null;
        ObservableField<String> viewModelTotalSaving = null;
        ObservableField<String> viewModelTotalPrice = null;
        String viewModelTotalPriceGet = null;
        boolean viewModelTotalSavingGetJavaLangObjectNull = false;
        boolean viewModelCommitAllowedGet = false;
        boolean viewModelTotalPointsPriceJavaLangObjectNull = false;
        float commitButtonMargin = 0;
        float totalLabelMargin = 0;

        // 0x7f covers every bit that needs a view model read. If only higher bits were set,
        // nothing is read here.
        if ((dirtyFlags & 0x7fL) != 0) {


                // Each block runs on its own bit, 0x20 or 0x40. updateRegistration ties slot 0 to
                // whatever observable the current view model returns, so later changes to it come
                // back through onFieldChange case 0.
                if ((dirtyFlags & 0x61L) != 0) {
                        // read viewModel.commitAllowed
                        viewModelCommitAllowed = viewmodel != null ? viewmodel.getCommitAllowed() : null;
                        updateRegistration(0, viewModelCommitAllowed);


                        // A null view model or observable leaves the flag false, which disables
                        // the button below.
                        if (viewModelCommitAllowed != null) {
                            // read viewModel.commitAllowed.get()
                            viewModelCommitAllowedGet = viewModelCommitAllowed.get();
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {
                        // read viewModel.totalPrice
                        viewModelTotalPrice = viewmodel != null ? viewmodel.getTotalPrice() : null;
                        updateRegistration(1, viewModelTotalPrice);


                        if (viewModelTotalPrice != null) {
                            // read viewModel.totalPrice.get()
                            viewModelTotalPriceGet = viewModelTotalPrice.get();
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                        // read viewModel.commitButtonLabel
                        viewModelCommitButtonLabel = viewmodel != null ? viewmodel.getCommitButtonLabel() : null;
                        updateRegistration(2, viewModelCommitButtonLabel);


                        if (viewModelCommitButtonLabel != null) {
                            // read viewModel.commitButtonLabel.get()
                            viewModelCommitButtonLabelGet = viewModelCommitButtonLabel.get();
                        }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                        // read viewModel.totalPointsPrice
                        viewModelTotalPointsPrice = viewmodel != null ? viewmodel.getTotalPointsPrice() : null;
                        updateRegistration(3, viewModelTotalPointsPrice);


                        // read !TextUtils.isEmpty(viewModel.totalPointsPrice.get())
                        viewModelTotalPointsPriceGet = viewModelTotalPointsPrice != null ? viewModelTotalPointsPrice.get() : null;
                        // A null or empty points price gives false, and the points view's
                        // visibility binding below uses that flag.
                        viewModelTotalPointsPriceJavaLangObjectNull = !TextUtils.isEmpty(viewModelTotalPointsPriceGet);
                }
                if ((dirtyFlags & 0x70L) != 0) {
                        // read viewModel.totalSaving
                        viewModelTotalSaving = viewmodel != null ? viewmodel.getTotalSaving() : null;
                        updateRegistration(4, viewModelTotalSaving);


                        if (viewModelTotalSaving != null) {
                            // read viewModel.totalSaving.get()
                            viewModelTotalSavingGet = viewModelTotalSaving.get();
                        }


                        viewModelTotalSavingGetJavaLangObjectNull = !TextUtils.isEmpty(viewModelTotalSavingGet);
                        if ((dirtyFlags & 0x70L) != 0) {
                                if (viewModelTotalSavingGetJavaLangObjectNull) {
                                        dirtyFlags |= 0x100L;
                                        dirtyFlags |= 0x400L;
                                }
                                else {
                                        dirtyFlags |= 0x80L;
                                        dirtyFlags |= 0x200L;
                                }
                        }


                        // A non-empty saving selects the first dimension for both margins, and an
                        // empty or null one selects the second. For example, "3.50" shows the
                        // savings and uses the first dimension, while "" hides it and uses the
                        // second.
                        commitButtonMargin = viewModelTotalSavingGetJavaLangObjectNull ? commitButton.getResources().getDimension(2131165347) : commitButton.getResources().getDimension(2131165344);
                        totalLabelMargin = viewModelTotalSavingGetJavaLangObjectNull ? totalLabel.getResources().getDimension(2131165347) : totalLabel.getResources().getDimension(2131165344);
                }
        }
        // Runs under the same mask as the block that computed these margins and flags, so the
        // values applied here are always fresh.
        if ((dirtyFlags & 0x70L) != 0) {
                Bindings.setMarginTop(commitButton, commitButtonMargin);
                Bindings.setGoneMarginBottom(commitButton, commitButtonMargin);
                TextViewBindingAdapter.setText(textViewSavings, viewModelTotalSavingGet);
                Bindings.bindVisibility(textViewSavings, viewModelTotalSavingGetJavaLangObjectNull);
                Bindings.setMarginTop(totalLabel, totalLabelMargin);
        }
        if ((dirtyFlags & 0x61L) != 0) {
                commitButton.setEnabled(viewModelCommitAllowedGet);
        }
        // mCallback50 never changes and reads the view model at click time, so it is attached only
        // on a full refresh.
        if ((dirtyFlags & 0x40L) != 0) {
                commitButton.setOnClickListener(mCallback50);
        }
        if ((dirtyFlags & 0x64L) != 0) {
                TextViewBindingAdapter.setText(commitButton, viewModelCommitButtonLabelGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
                TextViewBindingAdapter.setText(totalCost, viewModelTotalPriceGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
                TextViewBindingAdapter.setText(totalPointsCost, viewModelTotalPointsPriceGet);
                Bindings.bindVisibility(totalPointsCost, viewModelTotalPointsPriceJavaLangObjectNull);
        }
    }

    /**
     * Reads mViewModel at click time, so the click goes to whichever view model is bound then.
     * With none bound, the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(final int sourceId , final View callbackArg_0) {
        final IConcessionFooterViewModel viewmodel = mViewModel;
        // viewModel != null
        final boolean viewModelJavaLangObjectNull = (viewmodel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewmodel.commit();
        }
    }

    /**
     * @param inflater          An inflater
     * @param root              The view group the layout is being inflated into
     * @param attachToLocalRoot Whether or not to attach to the inflation root
     * @return The new instance
     */
    public static LayoutConcessionPopupTotalBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToLocalRoot) {
        return inflate(inflater, root, attachToLocalRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param inflater          An inflater
     * @param root              The view group the layout is being inflated into
     * @param attachToLocalRoot Whether or not to attach to the inflation root
     * @param bindingComponent  The binding component to use
     * @return The new instance
     */
    public static LayoutConcessionPopupTotalBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToLocalRoot, final DataBindingComponent bindingComponent) {
        return (LayoutConcessionPopupTotalBinding) DataBindingUtil.inflate(inflater, R.layout.layout_concession_popup_total, root, attachToLocalRoot, bindingComponent);
    }

    /**
     * @param inflater An inflater
     * @return The new instance
     */
    public static LayoutConcessionPopupTotalBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param inflater         An inflater
     * @param bindingComponent The binding component to use
     * @return The new instance
     */
    public static LayoutConcessionPopupTotalBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_concession_popup_total, null, false), bindingComponent);
    }

    /**
     * @param view The root view of the inflated layout
     * @return The View Binding corresponding to the inflated view
     */
    public static LayoutConcessionPopupTotalBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param view             The root view of the inflated layout
     * @param bindingComponent The binding component to use
     * @return The View Binding corresponding to the inflated view
     */
    public static LayoutConcessionPopupTotalBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's, including one with no tag, ends in a
        // RuntimeException before any binding is built.
        if (!"layout/layout_concession_popup_total_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutConcessionPopupTotalBinding(bindingComponent, view);
    }
}
