/*
 * Binds one saved-card row to an IThirdPartySavedCardViewBinding and shows its card number,
 * validation message, position and validation state. The constructor takes five views from the
 * inflated root, makes one click callback and marks a full rebind as pending. setViewBinding
 * raises a data bit and requests a rebind. executeBindings then takes and clears the dirty bits
 * under the instance lock, reads the four values and writes text and visibility into the views. A
 * click on the root row reaches _internalCallbackOnClick, which calls select() on whichever view
 * binding is current at that moment. The static inflate and bind helpers check the root view's tag
 * before building an instance.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartySavedCardViewBinding;

import android.databinding.DataBindingUtil;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.text.TextUtils;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;

public class ThirdPartySavedCardBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-change bits: 0x1 means the view binding object was replaced, and 0x2 means a full
     * rebind that also sets up the listener and tint. The initial -1 is overwritten by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout boundView0;
    private final View boundView1;
    private final TextView boundView2;
    private final TextView boundView3;
    public final ProgressBar thirdPartyEntryProgress;
    /**
     * Forwards clicks to _internalCallbackOnClick with source id 1, and is attached to the root
     * row only during a full rebind.
     */
    private final View.OnClickListener callback3;
    private IThirdPartySavedCardViewBinding mViewBinding;

    public ThirdPartySavedCardBinding(DataBindingComponent bindingComponent, View root) {
         super(bindingComponent, root, 0);
         // Fills a five-slot array with the layout's views, and each slot is cast to the type
         // expected at that index, so a layout change that reorders or retypes these views makes
         // the casts below fail.
         Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
         this.boundView0 = ((LinearLayout) (bindings[0]));
         this.boundView0.setTag(null);
         this.boundView1 = ((View) (bindings[1]));
         this.boundView1.setTag(null);
         this.boundView2 = ((TextView) (bindings[2]));
         this.boundView2.setTag(null);
         this.boundView3 = ((TextView) (bindings[3]));
         this.boundView3.setTag(null);
         this.thirdPartyEntryProgress = ((ProgressBar) (bindings[4]));
         this.thirdPartyEntryProgress.setTag(null);
         // Stores this binding on the root view so the view can later be mapped back to it.
         setRootTag(root);
         this.callback3 = new OnClickListener(this, 1);
         // Makes the first pass a full rebind, so the listener, the tint and all data-driven
         // values are set before any view binding arrives.
         invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: executeBindings treats any bit in 0x3 as a reason to
                // reread the view binding, so 0x2 alone also refreshes every value.
                mDirtyFlags = 0x2L;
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
        // Only variable id 61 is accepted; any other id stores nothing and returns false so the
        // caller knows the variable was not set here.
        if (61 == variableId) {
            // A value of another type fails this cast with a ClassCastException.
            setViewBinding((IThirdPartySavedCardViewBinding) variable);
        } 
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewBinding(IThirdPartySavedCardViewBinding ViewBinding) {
        this.mViewBinding = ViewBinding;
        synchronized(this) {
            // Bit 0x1 marks only the data as stale, so the next pass rereads values without
            // reattaching the click listener or the tint.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    public IThirdPartySavedCardViewBinding getViewBinding() {
        return mViewBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the bits under the lock, so a setViewBinding that runs during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewBindingCardNumber = null;
        String viewBindingValidationMessage = null;
        int viewBindingCardPosition = 0;
        Boolean viewBindingHasBeenValidated = null;
        // Read once into a local so a concurrent setViewBinding cannot swap the object halfway
        // through this pass.
        IThirdPartySavedCardViewBinding viewBinding = mViewBinding;
        int viewBindingHasBeenValidatedNullViewVISIBLEViewGONE = 0;
        int viewBindingCardPositionEqualsIntegerParse0ViewGONEViewVISIBLE = 0;
        int viewBindingValidationMessageEmptyViewGONEViewVISIBLE = 0;

        // Either bit in 0x3 recomputes every data-driven value. With a null view binding the
        // defaults apply: null texts, position 0 and a null validation flag.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewBinding != null) {
                    // read ViewBinding.cardNumber
                    viewBindingCardNumber = viewBinding.getCardNumber();
                    // read ViewBinding.validationMessage
                    viewBindingValidationMessage = viewBinding.getValidationMessage();
                    // read ViewBinding.cardPosition
                    viewBindingCardPosition = viewBinding.getCardPosition();
                    // read ViewBinding.hasBeenValidated
                    viewBindingHasBeenValidated = viewBinding.getHasBeenValidated();
                }

                    // TextUtils.isEmpty treats both null and "" as empty, so a missing message
                    // hides its text view the same way an empty one does.
                    boolean viewBindingValidationMessageEmpty = TextUtils.isEmpty(viewBindingValidationMessage);
                    boolean viewBindingCardPositionEqualsIntegerParse0Int0 = viewBindingCardPosition == 0;
                    boolean viewBindingHasBeenValidatedNull = viewBindingHasBeenValidated == null;

                // Records in the local copy which branch the position test took: 0x80 for position
                // 0, 0x40 for any other position.
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewBindingCardPositionEqualsIntegerParse0Int0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewBindingHasBeenValidatedNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // Position 0 hides the separate row view (GONE) and every other position shows
                    // it. For example, cardPosition 2 gives VISIBLE.
                    if(viewBindingCardPositionEqualsIntegerParse0Int0) {
                            viewBindingCardPositionEqualsIntegerParse0ViewGONEViewVISIBLE = View.GONE;
                    }
                    else {
                            viewBindingCardPositionEqualsIntegerParse0ViewGONEViewVISIBLE = View.VISIBLE;
                    }
                    // The progress bar shows only while the validation flag is null. Once it holds
                    // either TRUE or FALSE the bar is hidden, so both results count as validated.
                    if(viewBindingHasBeenValidatedNull) {
                            viewBindingHasBeenValidatedNullViewVISIBLEViewGONE = View.VISIBLE;
                    }
                    else {
                            viewBindingHasBeenValidatedNullViewVISIBLEViewGONE = View.GONE;
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewBindingValidationMessageEmpty) {
                            dirtyFlags |= 0x4L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // A null or empty message hides the message view, and any non-empty message
                    // shows it.
                    if(viewBindingValidationMessageEmpty) {
                            viewBindingValidationMessageEmptyViewGONEViewVISIBLE = View.GONE;
                    }
                    else {
                            viewBindingValidationMessageEmptyViewGONEViewVISIBLE = View.VISIBLE;
                    }
        }

        // Only a full rebind (bit 0x2, set by invalidateAll) attaches the click listener and tints
        // the progress bar, so a plain data change skips this setup.
        if ((dirtyFlags & 0x2L) != 0) {

            this.boundView0.setOnClickListener(callback3);
            Bindings.setTint(this.thirdPartyEntryProgress, 2130969184);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // The row view's visibility, both texts and the two derived visibilities are
                // written together, because all of them come from the same snapshot of the view
                // binding.
                this.boundView1.setVisibility(viewBindingCardPositionEqualsIntegerParse0ViewGONEViewVISIBLE);
        
                    // read ViewBinding.cardNumber
                    TextViewBindingAdapter.setText(this.boundView2, viewBindingCardNumber);
                    // read ViewBinding.validationMessage
                    TextViewBindingAdapter.setText(this.boundView3, viewBindingValidationMessage);
                this.boundView3.setVisibility(viewBindingValidationMessageEmptyViewGONEViewVISIBLE);
            this.thirdPartyEntryProgress.setVisibility(viewBindingHasBeenValidatedNullViewVISIBLEViewGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        boolean viewBindingJavaLangObjectNull = false;
        IThirdPartySavedCardViewBinding viewBinding = mViewBinding;

        viewBindingJavaLangObjectNull = (viewBinding) != (null);
        if (viewBindingJavaLangObjectNull) {

            viewBinding.select();
        }
    }
    public static ThirdPartySavedCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The four-argument form lets DataBindingUtil create
        // the binding for the inflated layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ThirdPartySavedCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ThirdPartySavedCardBinding)DataBindingUtil.inflate(inflater, 2131427668, root, attachToRoot, bindingComponent);
    }
    public static ThirdPartySavedCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static ThirdPartySavedCardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check below also
        // applies to this path.
        return bind(inflater.inflate(2131427668, null, false), bindingComponent);
    }
    public static ThirdPartySavedCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ThirdPartySavedCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. Any other tag, including null, throws a
        // RuntimeException that names the tag found.
        if (!"layout/third_party_saved_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ThirdPartySavedCardBinding(bindingComponent, view);
    }
}
