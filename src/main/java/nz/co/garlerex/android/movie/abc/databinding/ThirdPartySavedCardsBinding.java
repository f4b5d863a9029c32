/*
 * Binds the saved-cards panel to an IThirdPartySavedCardsViewBinding and also follows one
 * observable inside it, the validation state. The constructor maps five views, creates two click
 * callbacks and requests a full rebind. executeBindings subscribes to the current validation-state
 * observable, enables the root while that observable holds a value, and sets the card-type text.
 * When the observable changes, the change comes back through onFieldChange, which raises its own
 * dirty bit and triggers another pass. Clicks on the close image and on the third text view call
 * cancel() and addNew() on the current view binding.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartySavedCardsViewBinding;

import android.databinding.DataBindingUtil;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;

public class ThirdPartySavedCardsBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The recycler view is found by id and placed at index 4. It gets no tag clearing and no
        // bound data.
        sViewsWithIds.put(2131297297, 4);
    }
    /**
     * Dirty bits: 0x1 means the validation-state observable changed value, 0x2 means the view
     * binding was replaced, and 0x4 means a full rebind.
     */
    private long mDirtyFlags = -1;
    public final ImageView imageViewClose;
    private final LinearLayout boundView0;
    private final TextView boundView2;
    private final TextView boundView3;
    public final RecyclerView thirdPartySavedCardsRecyclerView;
    private final View.OnClickListener callback35;
    private final View.OnClickListener callback34;
    private IThirdPartySavedCardsViewBinding mViewBinding;

    public ThirdPartySavedCardsBinding(DataBindingComponent bindingComponent, View root) {
         // The last argument reserves one observable slot, used as slot 0 for the validation
         // state.
         super(bindingComponent, root, 1);
         Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
         this.imageViewClose = ((ImageView) (bindings[1]));
         this.imageViewClose.setTag(null);
         this.boundView0 = ((LinearLayout) (bindings[0]));
         this.boundView0.setTag(null);
         this.boundView2 = ((TextView) (bindings[2]));
         this.boundView2.setTag(null);
         this.boundView3 = ((TextView) (bindings[3]));
         this.boundView3.setTag(null);
         this.thirdPartySavedCardsRecyclerView = ((RecyclerView) (bindings[4]));
         setRootTag(root);
         // Source id 2 leads to addNew and source id 1 leads to cancel, matching the switch in
         // _internalCallbackOnClick.
         this.callback35 = new OnClickListener(this, 2);
         this.callback34 = new OnClickListener(this, 1);
         invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 only. executeBindings tests the masks 0x7 and 0x6, and both include
                // 0x4, so a full rebind still rereads every value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (61 == variableId) {
            setViewBinding((IThirdPartySavedCardsViewBinding) variable);
        } 
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewBinding(IThirdPartySavedCardsViewBinding ViewBinding) {
        this.mViewBinding = ViewBinding;
        synchronized(this) {
            // Bit 0x2 falls in both masks, 0x7 for the observable lookup and 0x6 for the card-type
            // text, so replacing the view binding refreshes both.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    public IThirdPartySavedCardsViewBinding getViewBinding() {
        return mViewBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the validation-state observable registered in executeBindings; any other slot
        // reports no change.
        switch(localFieldId) {
            case 0 :
                return onChangeViewBindingGetValidationState((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 and returns true so a rebind is scheduled. A change reported under any other
     * field id is ignored and returns false.
     */
    private boolean onChangeViewBindingGetValidationState(ObservableField<Boolean> ViewBindingGetValidationState, int fieldId) {
        switch (fieldId) {
            // field id 0 stands for a change of the whole observable
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        String viewBindingCardType = null;
        Boolean validationStateValue = null;
        boolean validationStateValueNotNull = false;
        IThirdPartySavedCardsViewBinding viewBinding = mViewBinding;
        ObservableField<Boolean> viewBindingGetValidationState = null;

        // Any of the three bits rereads the observable, because the view binding may have handed
        // out a new one (0x2) or the old one may have changed value (0x1).
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewBinding != null) {
                    // read ViewBinding.getValidationState()
                    viewBindingGetValidationState = viewBinding.getValidationState();
                }
                // Points slot 0 at the current observable and replaces any earlier registration.
                // Passing null, as happens with a null view binding, stops the observation.
                updateRegistration(0, viewBindingGetValidationState);

                if (viewBindingGetValidationState != null) {
                    // read ViewBinding.getValidationState().get()
                    validationStateValue = viewBindingGetValidationState.get();
                }

                    // Only the presence of a value matters: FALSE still enables the root, and only
                    // a null value or a missing observable disables it.
                    validationStateValueNotNull = validationStateValue != null;

                // The card type is reread only when the view binding changed or on a full rebind,
                // not when just the observable fired (bit 0x1 alone).
                if ((dirtyFlags & 0x6L) != 0 && viewBinding != null) {
                    // read ViewBinding.cardType
                    viewBindingCardType = viewBinding.getCardType();
                }
       }

        if ((dirtyFlags & 0x4L) != 0) {

            // Click listeners are attached on a full rebind only.
            this.imageViewClose.setOnClickListener(callback34);
            this.boundView3.setOnClickListener(callback35);
        }

        if ((dirtyFlags & 0x7L) != 0) {

            Bindings.setEnabled(this.boundView0, validationStateValueNotNull);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.boundView2, viewBindingCardType);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        boolean viewBindingJavaLangObjectNull;
        boolean viewBindingJavaLangObjectNull1;
        // Source 1 comes from the close image and source 2 from the third text view. Each case
        // reads the view binding at click time and does nothing when it is null.
        switch(sourceId) {
            case 1: {
                IThirdPartySavedCardsViewBinding viewBinding = mViewBinding;
                viewBindingJavaLangObjectNull = (viewBinding) != (null);
                if (viewBindingJavaLangObjectNull) {

                    viewBinding.cancel();
                }
                break;
            }
            case 2: {
                IThirdPartySavedCardsViewBinding viewBinding = mViewBinding;
                viewBindingJavaLangObjectNull1 = (viewBinding) != (null);
                if (viewBindingJavaLangObjectNull1) {

                    viewBinding.addNew();
                }
                break;
            }
        }
    }
    public static ThirdPartySavedCardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ThirdPartySavedCardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ThirdPartySavedCardsBinding)DataBindingUtil.inflate(inflater, 2131427669, root, attachToRoot, bindingComponent);
    }
    public static ThirdPartySavedCardsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static ThirdPartySavedCardsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(2131427669, null, false), bindingComponent);
    }
    public static ThirdPartySavedCardsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ThirdPartySavedCardsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; any other tag, including null, throws a
        // RuntimeException.
        if (!"layout/third_party_saved_cards_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ThirdPartySavedCardsBinding(bindingComponent, view);
    }
}
