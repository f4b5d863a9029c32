/*
 * Binds a BookingTotalView.ViewModel onto a layout of four views: a LinearLayout root and
 * TextViews for total price, total points and booking fee. Replacing the view model, or a change
 * event from it, ORs bits into mDirtyFlags and requests a rebind. executeBindings later takes
 * those bits and refreshes only the views whose inputs changed, using the flag mapping at the end
 * of the class. Whether the description is empty decides the booking fee's visibility and the
 * root's bottom padding, and empty total points hide their view. The static inflate and bind
 * methods build the binding from the layout resource or from an existing view whose root tag they
 * check.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.ui.views.BookingTotalView;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;

public class LayoutOrderTotalBinding extends ViewDataBinding {
    
    /**
     * Both are null: the layout has no included layouts and no extra id-mapped views to hand to
     * mapBindings.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    public final TextView textViewBookingFee;
    public final TextView textViewTotalPoints;
    public final TextView textViewTotalPrice;
    private BookingTotalView.ViewModel mViewModel;
    
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10
     * straight away, so the first pass rebinds every view.
     */
    private long mDirtyFlags = -1;
    public LayoutOrderTotalBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable slots; this binding uses only slot 0,
        // which holds the view model.
        super(bindingComponent, root, 1);
        // Four bound views: from the casts below, index 0 is the root, 1 total price, 2 total
        // points and 3 booking fee.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewBookingFee = (TextView) bindings[3];
        this.textViewBookingFee.setTag(null);
        this.textViewTotalPoints = (TextView) bindings[2];
        this.textViewTotalPoints.setTag(null);
        this.textViewTotalPrice = (TextView) bindings[1];
        this.textViewTotalPrice.setTag(null);
        // Links this binding to its root view, then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x10 is in every mask in executeBindings (0x15, 0x13,
            // 0x19), so it alone forces all three view groups to refresh.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId , Object variable) {
        boolean variableSet = true;
        // Only variable id 62 (viewModel) is accepted; any other id returns false so the caller
        // can tell this layout lacks that variable.
        switch (variableId) {
            case 62:
                // viewModel
                setViewModel((BookingTotalView.ViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(BookingTotalView.ViewModel ViewModel) {
        // Moves the slot-0 listener to the new object so that its property changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in all three masks, so a new view model re-reads price, points and
            // description.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public BookingTotalView.ViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((nz.co.garlerex.android.movie.abc.ui.views.BookingTotalView.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(nz.co.garlerex.android.movie.abc.ui.views.BookingTotalView.ViewModel ViewModel, int fieldId) {
        // fieldId 0 sets the same bit as replacing the view model and refreshes everything, while
        // ids 11, 58 and 57 each set one bit so that only the matching views update; any other id
        // returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            // description
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 58) {
            // totalPrice
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 57) {
            // totalPoints
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits under the lock, so a change flagged while the views are being
        // written sets fresh bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence viewModelDescription = null;
        float viewModelDescriptionBookingFeeTextViewAndroidDimenLayoutBookingFeeSpacingBottom = 0;
        boolean viewModelDescriptionTextViewBookingFeeAndroidVisibilityVISIBLEViewModelDescriptionTextViewBookingFeeAndroidVisibilityGONE = false;
        int viewModelTotalPointsEmptyViewModelTotalPointsTextViewTotalPointsAndroidVisibility = 0;
        boolean viewModelTotalPointsEmpty = false;
        java.lang.CharSequence viewModelTotalPrice = null;
        // Read once into a local; if it is null every property stays null, texts are cleared, the
        // booking fee is hidden and the points view is GONE.
        nz.co.garlerex.android.movie.abc.ui.views.BookingTotalView.ViewModel viewModel = mViewModel;
        java.lang.CharSequence viewModelTotalPoints = null;

        // 0x15 is rebind-all, totalPrice or view model. For example, a description-only change
        // gives 0x2, which misses 0x15 and 0x19 but hits 0x13, so only the booking fee text, its
        // visibility and the padding are rewritten.
        if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.totalPrice
                    viewModelTotalPrice = viewModel.getTotalPrice();
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {
                // TextUtils.isEmpty treats null and "" alike, so a missing description hides the
                // booking fee and selects the second dimension for the root's bottom padding.
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }


                // read !TextUtils.isEmpty(viewModel.description)
                viewModelDescriptionTextViewBookingFeeAndroidVisibilityVISIBLEViewModelDescriptionTextViewBookingFeeAndroidVisibilityGONE = !android.text.TextUtils.isEmpty(viewModelDescription);
            if((dirtyFlags & 0x13L) != 0) {
                if(viewModelDescriptionTextViewBookingFeeAndroidVisibilityVISIBLEViewModelDescriptionTextViewBookingFeeAndroidVisibilityGONE) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }


                // bottom padding depends on whether a description is shown
                viewModelDescriptionBookingFeeTextViewAndroidDimenLayoutBookingFeeSpacingBottom = viewModelDescriptionTextViewBookingFeeAndroidVisibilityVISIBLEViewModelDescriptionTextViewBookingFeeAndroidVisibilityGONE ? mboundView0.getResources().getDimension(2131165347) : mboundView0.getResources().getDimension(2131165344);
        }
        // 0x19 covers rebind-all, totalPoints or view model; null or empty points map to
        // View.GONE, anything else to View.VISIBLE.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.totalPoints
                    viewModelTotalPoints = viewModel.getTotalPoints();
                }


                // read TextUtils.isEmpty(viewModel.totalPoints)
                viewModelTotalPointsEmpty = android.text.TextUtils.isEmpty(viewModelTotalPoints);
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelTotalPointsEmpty) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }


                // read TextUtils.isEmpty(viewModel.totalPoints) ? View.GONE : View.VISIBLE
                viewModelTotalPointsEmptyViewModelTotalPointsTextViewTotalPointsAndroidVisibility = viewModelTotalPointsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // The views are written only after all reads are done; the padding value and the booking
        // fee visibility both come from the same non-empty test.
        if ((dirtyFlags & 0x13L) != 0) {

            nz.co.garlerex.android.movie.abc.binding.Bindings.setPaddingBOttom(this.mboundView0, viewModelDescriptionBookingFeeTextViewAndroidDimenLayoutBookingFeeSpacingBottom);
            ViewBindingAdapter.setPaddingBottom(this.mboundView0, viewModelDescriptionBookingFeeTextViewAndroidDimenLayoutBookingFeeSpacingBottom);
            TextViewBindingAdapter.setText(this.textViewBookingFee, viewModelDescription);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.textViewBookingFee, viewModelDescriptionTextViewBookingFeeAndroidVisibilityVISIBLEViewModelDescriptionTextViewBookingFeeAndroidVisibilityGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.textViewTotalPoints, viewModelTotalPoints);
            this.textViewTotalPoints.setVisibility(viewModelTotalPointsEmptyViewModelTotalPointsTextViewTotalPointsAndroidVisibility);
        }
        // Total price is only set as text, with no visibility rule.
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.textViewTotalPrice, viewModelTotalPrice);
        }
    }

    public static LayoutOrderTotalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a binding component fall back to DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout by id and returns its binding; the cast holds because
     * this class is bound to that layout.
     */
    public static LayoutOrderTotalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutOrderTotalBinding) DataBindingUtil.inflate(inflater, nz.co.garlerex.android.movie.abc.R.layout.layout_order_total, root, attachToRoot, bindingComponent);
    }
    public static LayoutOrderTotalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutOrderTotalBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind, so the tag check
        // applies.
        return bind(inflater.inflate(nz.co.garlerex.android.movie.abc.R.layout.layout_order_total, null, false), bindingComponent);
    }
    public static LayoutOrderTotalBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutOrderTotalBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; any other view, or one with no tag, throws
        // instead of binding mismatched views.
        if (!"layout/layout_order_total_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutOrderTotalBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.description
        flag 2 (0x4L): viewModel.totalPrice
        flag 3 (0x8L): viewModel.totalPoints
        flag 4 (0x10L): null (rebind all)
        flag 5 (0x20L): TextUtils.isEmpty(viewModel.totalPoints) is false
        flag 6 (0x40L): TextUtils.isEmpty(viewModel.totalPoints) is true
        flag 7 (0x80L): !TextUtils.isEmpty(viewModel.description) is false
        flag 8 (0x100L): !TextUtils.isEmpty(viewModel.description) is true
    */
}
