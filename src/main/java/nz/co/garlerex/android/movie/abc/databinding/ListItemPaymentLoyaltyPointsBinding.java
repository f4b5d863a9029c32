/*
 * Binds a loyalty-points payment list item to an ILoyaltyPaymentOptionViewModel through Android
 * data binding. The static inflate and bind methods build the binding only after the root view's
 * layout tag checks out; the constructor maps the views, attaches the click callback and schedules
 * a full first pass. Setting the view model, or a change in one of its observables, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * object's lock and updates only the views they cover. A click on the inner layout calls select()
 * on the current view model.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.ObservableBoolean;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyPaymentOptionViewModel;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

public class ListItemPaymentLoyaltyPointsBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views that have no binding expressions are found by resource id and put into slots 6 and 7
     * of the bindings array, which are the two guidelines.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView available;
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    public final ImageView icon;
    private final FrameLayout mboundView0;
    private final ConstraintLayout mboundView1;
    public final RadioButton radioButton;
    public final TextView title;
    private final View.OnClickListener mCallback26;
    private ILoyaltyPaymentOptionViewModel mViewModel;
    /**
     * Bit meanings: 1 optionIsEnabled changed, 2 paymentOptionDetail changed, 4 optionIsSelected
     * changed, 8 view model replaced, 16 full rebind. The field starts with every bit set, but the
     * constructor's invalidateAll call overwrites it with 16.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131296821, 6);
        sViewsWithIds.put(2131296818, 7);
    }

    public ListItemPaymentLoyaltyPointsBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots this binding can listen to; executeBindings
        // registers slots 0 to 2 and onFieldChange handles them.
        super(bindingComponent, root, 3);
        // mapBindings walks the inflated tree into an array of 8 views; the tagged ones then have
        // their tags cleared below.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.available = (TextView) bindings[4];
        this.available.setTag((Object) null);
        this.guidelineEnd = (Guideline) bindings[7];
        this.guidelineStart = (Guideline) bindings[6];
        this.icon = (ImageView) bindings[2];
        this.icon.setTag((Object) null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.radioButton = (RadioButton) bindings[5];
        this.radioButton.setTag((Object) null);
        this.title = (TextView) bindings[3];
        this.title.setTag((Object) null);
        setRootTag(root);
        // Clicks reach _internalCallbackOnClick with id 1.
        this.mCallback26 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static ListItemPaymentLoyaltyPointsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemPaymentLoyaltyPointsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        return (ListItemPaymentLoyaltyPointsBinding) DataBindingUtil.inflate(inflater, 2131427588, parent, attachToParent, bindingComponent);
    }

    public static ListItemPaymentLoyaltyPointsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemPaymentLoyaltyPointsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating without a parent and then going through bind means the layout tag check still
        // applies on this path.
        return bind(inflater.inflate(2131427588, null, false), bindingComponent);
    }

    public static ListItemPaymentLoyaltyPointsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemPaymentLoyaltyPointsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with no tag, fails this check and causes a
        // RuntimeException.
        if ("layout/list_item_payment_loyalty_points_0".equals(view.getTag())) {
            return new ListItemPaymentLoyaltyPointsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 16 replaces any pending bits. Every mask tested in executeBindings includes
            // 16, so the next pass refreshes every view and also attaches the click listener.
            this.mDirtyFlags = 16;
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
        // Only variable id 62 is accepted; any other id returns false and leaves the binding
        // unchanged. A value of the wrong type throws ClassCastException in the cast.
        if (62 == variableId) {
            setViewModel((ILoyaltyPaymentOptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ILoyaltyPaymentOptionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 8 reaches every mask except the listener-only 16, so replacing the view model
            // re-reads its title and re-registers all three observables.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public ILoyaltyPaymentOptionViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        // localFieldId is the slot index given to updateRegistration: 0 is optionIsEnabled, 1 is
        // paymentOptionDetail and 2 is optionIsSelected.
        switch (localFieldId) {
            case 0:
                changed = onChangeViewModelOptionIsEnabled((ObservableBoolean) object, fieldId);
                break;
            case 1:
                changed = onChangeViewModelPaymentOptionDetail((ObservableField) object, fieldId);
                break;
            case 2:
                changed = onChangeViewModelOptionIsSelected((ObservableBoolean) object, fieldId);
                break;
            default:
                changed = false;
                break;
        }
        return changed;
    }

    private boolean onChangeViewModelOptionIsEnabled(ObservableBoolean ViewModelOptionIsEnabled, int fieldId) {
        // Only a change reported with field id 0 marks the binding dirty; any other id returns
        // false and no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPaymentOptionDetail(ObservableField<String> ViewModelPaymentOptionDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOptionIsSelected(ObservableBoolean ViewModelOptionIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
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
        boolean viewModelOptionIsSelectedGet = false;
        String viewModelPaymentOptionDetailGet = null;
        String viewModelTitle = null;
        // The bits are copied and cleared together under the lock. A change that arrives while
        // this pass is running sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ILoyaltyPaymentOptionViewModel viewModel = this.mViewModel;
        // 31 covers all five bits. If none is set, no view model getter runs.
        if ((31 & dirtyFlags) != 0) {
            // 25 is 16|8|1. For example, dirtyFlags 8 after setViewModel gives 25&8 = 8, so the
            // enabled state is read again.
            if ((25 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelOptionIsEnabled = viewModel.getOptionIsEnabled();
                }
                // Slot 0 is pointed at the current observable, which stays null when there is no
                // view model.
                updateRegistration(0, viewModelOptionIsEnabled);
                if (viewModelOptionIsEnabled != null) {
                    viewModelOptionIsEnabledGet = viewModelOptionIsEnabled.get();
                }
                if ((25 & dirtyFlags) != 0) {
                    if (viewModelOptionIsEnabledGet) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                // Enabled items are drawn at full opacity and disabled ones at half. With no view
                // model the value stays false, so the item is faded.
                floatValue = viewModelOptionIsEnabledGet ? 1.0f : 0.5f;
            } else {
                floatValue = 0.0f;
            }
            // The title is a plain getter, not an observable, so it is only read again on a full
            // rebind or a new view model (24 is 16|8).
            if ((24 & dirtyFlags) != 0 && viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }
            // 26 is 16|8|2. The detail text is null when there is no view model or no observable.
            if ((26 & dirtyFlags) != 0) {
                ObservableField<String> viewModelPaymentOptionDetail = null;
                if (viewModel != null) {
                    viewModelPaymentOptionDetail = viewModel.getPaymentOptionDetail();
                }
                updateRegistration(1, viewModelPaymentOptionDetail);
                if (viewModelPaymentOptionDetail != null) {
                    viewModelPaymentOptionDetailGet = viewModelPaymentOptionDetail.get();
                }
            }
            // 28 is 16|8|4, for the radio button's checked state.
            if ((28 & dirtyFlags) != 0) {
                ObservableBoolean viewModelOptionIsSelected = null;
                if (viewModel != null) {
                    viewModelOptionIsSelected = viewModel.getOptionIsSelected();
                }
                updateRegistration(2, viewModelOptionIsSelected);
                if (viewModelOptionIsSelected != null) {
                    viewModelOptionIsSelectedGet = viewModelOptionIsSelected.get();
                }
            }
        } else {
            floatValue = 0.0f;
        }
        if ((26 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.available, viewModelPaymentOptionDetailGet);
        }
        if ((25 & dirtyFlags) != 0) {
            // View.setAlpha exists only from API 11. On older builds the fading is skipped but the
            // enabled state is still applied.
            if (getBuildSdkInt() >= 11) {
                this.available.setAlpha(floatValue);
                this.icon.setAlpha(floatValue);
                this.title.setAlpha(floatValue);
            }
            Bindings.setEnabled(this.mboundView1, viewModelOptionIsEnabledGet);
        }
        // The click listener never changes, so it is attached only on a full rebind.
        if ((16 & dirtyFlags) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback26);
        }
        if ((28 & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelOptionIsSelectedGet);
        }
        if ((dirtyFlags & 24) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        ILoyaltyPaymentOptionViewModel viewModel = this.mViewModel;
        boolean viewModelNotNull = viewModel != null;
        // A click that comes before any view model is set does nothing.
        if (viewModelNotNull) {
            viewModel.select();
        }
    }
}
