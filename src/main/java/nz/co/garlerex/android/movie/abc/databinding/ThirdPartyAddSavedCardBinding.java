/*
 * Binds a card-entry form to an IThirdPartyAddSavedCardViewBinding: a close image, a card-type
 * label, a card-number EditText, a remember-card section, a submit button and a spinner. Two
 * observables are watched, the card number and the nullable hasBeenValidated flag. Their changes,
 * a new view binding and a full invalidate each set one bit in mDirtyFlags. executeBindings
 * derives the spinner visibility, button text and enabled states from those bits and updates only
 * the views whose inputs changed. Typed text flows back into the card number through an
 * InverseBindingListener, and clicks reach the view binding's cancel and submit through
 * _internalCallbackOnClick.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyAddSavedCardViewBinding;

import android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged;
import android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged;
import android.databinding.DynamicUtil;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.InverseBindingListener;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import android.databinding.adapters.TextViewBindingAdapter.OnTextChanged;
import android.text.TextUtils;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;

public class ThirdPartyAddSavedCardBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only mainContainer, at binding index 8, is located by view id rather than by binding tag,
     * which is why the constructor does not clear its tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // id of the main container view
        sViewsWithIds.put(2131297024, 8);
    }
    // views
    public final ProgressBar fragmentComponentLoyaltyLoginButtonSpinner;
    public final ImageView imageViewClose;
    public final LinearLayout mainContainer;
    // variables
    IThirdPartyAddSavedCardViewBinding mViewBinding;
    /**
     * Copies the edit text's current string into cardNumberToAdd whenever the text watcher fires,
     * and is skipped while the view binding or its card number is null. If that field notifies,
     * registration slot 0 marks bit 0x1 and the button's enabled state is recomputed.
     */
    private InverseBindingListener thirdPartyEntryMemberCardandroidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(thirdPartyEntryMemberCard);

            IThirdPartyAddSavedCardViewBinding viewBinding = mViewBinding;

            boolean viewBindingJavaLangObjectNull = (viewBinding) != (null);

            if (viewBindingJavaLangObjectNull) {
                ObservableField<String> viewBindingCardNumberToAdd = viewBinding.getCardNumberToAdd();

                boolean viewBindingCardNumberToAddJavaLangObjectNull = (viewBindingCardNumberToAdd) != (null);

                if (viewBindingCardNumberToAddJavaLangObjectNull) {
                    viewBindingCardNumberToAdd.set(((String) (callbackArg_0)));
                }
            }
        }
    };

    // runtime
    private long mDirtyFlags = -1L;
    private final NestedScrollView mboundView0;
    private final RelativeLayout mboundView1;
    private final TextView mboundView3;
    private final LinearLayout mboundView5;
    private final Button mboundView6;
    public final EditText thirdPartyEntryMemberCard;
    // listeners
    private final View.OnClickListener mCallback68;
    private final View.OnClickListener mCallback69;

    /**
     * super gets 2 observable slots, 0 card number and 1 hasBeenValidated. mapBindings gets 9
     * bound views, indices 0 to 8, and the tags of indices 0 to 7 are cleared after lookup.
     */
    public ThirdPartyAddSavedCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.fragmentComponentLoyaltyLoginButtonSpinner = (ProgressBar) bindings[7];
        this.fragmentComponentLoyaltyLoginButtonSpinner.setTag(null);
        this.imageViewClose = (ImageView) bindings[2];
        this.imageViewClose.setTag(null);
        this.mainContainer = (LinearLayout) bindings[8];
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        this.thirdPartyEntryMemberCard = (EditText) bindings[4];
        this.thirdPartyEntryMemberCard.setTag(null);
        setRootTag(root);
        // listeners
        mCallback68 = new OnClickListener(this, 1);
        mCallback69 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is inside every mask tested in executeBindings (0xc, 0xd, 0xe, 0xf, 0x8), so
            // it alone forces every view update, including the one-time install of the click
            // listeners and text watcher.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 61: viewBinding variable id
        if (61 == variableId) {
            setViewBinding((IThirdPartyAddSavedCardViewBinding) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewBinding(IThirdPartyAddSavedCardViewBinding viewBinding) {
        this.mViewBinding = viewBinding;
        synchronized (this) {
            // Bit 0x4 belongs to masks 0xc, 0xd, 0xe and 0xf, so a new view binding refreshes
            // every value but not the listeners, which read mViewBinding at click time anyway.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    public IThirdPartyAddSavedCardViewBinding getViewBinding() {
        return mViewBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateRegistration: 0 card number, 1
        // hasBeenValidated.
        switch (localFieldId) {
            case 0:
                return onChangeViewBindingCardNumberToAdd((ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewBindingHasBeenValidated((ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewBindingCardNumberToAdd(ObservableField<java.lang.String> viewBindingCardNumberToAdd, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 reaches masks 0xd (edit text content) and 0xf (button enabled).
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewBindingHasBeenValidated(ObservableField<java.lang.Boolean> viewBindingHasBeenValidated, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 reaches masks 0xe and 0xf: spinner, button text, the panel and edit text
                // enabled states, and the button enabled state.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock; bits above 0x8 are then set only
        // on the local copy, to steer which derived values this pass computes.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewBindingCardNumberToAddGet = null;
        java.lang.Boolean viewBindingHasBeenValidatedGet = null;
        IThirdPartyAddSavedCardViewBinding viewBinding = mViewBinding;
        java.lang.String buttonText = null;
        ObservableField<java.lang.String> viewBindingCardNumberToAdd = null;
        java.lang.String viewBindingCardType = null;
        boolean buttonEnabled = false;
        boolean validationFinished;
        boolean viewBindingCanRememberCard;
        int spinnerVisibility;

        // Low bits: 0x1 card number, 0x2 hasBeenValidated, 0x4 new view binding, 0x8 full
        // invalidate.
        if ((dirtyFlags & 0xfL) != 0) {
            // Card type and the remember-card flag come from plain getters, not observables, so
            // they are refreshed only when the view binding is set or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0 && viewBinding != null) {
                // read viewBinding.getCanRememberCard()
                viewBindingCanRememberCard = viewBinding.getCanRememberCard();
                // read viewBinding.getCardType()
                viewBindingCardType = viewBinding.getCardType();
            } else {
                viewBindingCanRememberCard = false;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewBinding != null) {
                    // read viewBinding.getCardNumberToAdd()
                    viewBindingCardNumberToAdd = viewBinding.getCardNumberToAdd();
                }
                updateRegistration(0, viewBindingCardNumberToAdd);
                if (viewBindingCardNumberToAdd != null) {
                    // read viewBinding.getCardNumberToAdd().get()
                    viewBindingCardNumberToAddGet = viewBindingCardNumberToAdd.get();
                }
            }
            // hasBeenValidated is read and re-registered in every pass with any low bit set, since
            // the spinner, button text and all three enabled states depend on it.
            ObservableField<java.lang.Boolean> viewBindingHasBeenValidated = null;
            if (viewBinding != null) {
                // read viewBinding.getHasBeenValidated()
                viewBindingHasBeenValidated = viewBinding.getHasBeenValidated();
            }
            updateRegistration(1, viewBindingHasBeenValidated);
            if (viewBindingHasBeenValidated != null) {
                // read viewBinding.getHasBeenValidated().get()
                viewBindingHasBeenValidatedGet = viewBindingHasBeenValidated.get();
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // A null hasBeenValidated counts as pending: the spinner is shown and the button
                // text comes from the first string resource. Any non-null value hides the spinner
                // and picks the second.
                boolean validationPending = viewBindingHasBeenValidatedGet == null;
                if ((dirtyFlags & 0xeL) != 0) {
                    if (validationPending) {
                        dirtyFlags |= 0x20L | 0x200L;
                    } else {
                        dirtyFlags |= 0x10L | 0x100L;
                    }
                }
                if (validationPending) {
                    buttonText = mboundView6.getResources().getString(2131689588);
                } else {
                    buttonText = mboundView6.getResources().getString(2131690740);
                }
                spinnerVisibility = validationPending ? View.VISIBLE : View.GONE;
            } else {
                spinnerVisibility = 0;
                buttonText = null;
            }
            // validationFinished is the opposite of the pending test; it drives the panel's
            // enabled state and decides bits 0x80 and 0x800 below.
            validationFinished = viewBindingHasBeenValidatedGet != null;
            if ((dirtyFlags & 0xeL) != 0) {
                if (validationFinished) {
                    // Bit 0x80 asks for notValidated to be computed below; it is set only when the
                    // value is non-null and an input under 0xe changed.
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if (validationFinished) {
                    // Bit 0x800 asks for the card number to be read so the button's enabled state
                    // can be worked out; it is set when the value is non-null and any low bit
                    // changed.
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            viewBindingHasBeenValidatedGet = null;
            viewBindingCanRememberCard = false;
            viewBindingCardType = null;
            spinnerVisibility = 0;
            validationFinished = false;
            viewBindingCardNumberToAddGet = null;
        }
        // batch finished

        boolean cardNumberNotEmpty;
        if ((dirtyFlags & 0x800L) != 0) {
            if (viewBinding != null) {
                // The card number is fetched and registered again here because the read under mask
                // 0xd is skipped when, for example, only hasBeenValidated changed.
                viewBindingCardNumberToAdd = viewBinding.getCardNumberToAdd();
            }
            updateRegistration(0, viewBindingCardNumberToAdd);
            if (viewBindingCardNumberToAdd != null) {
                viewBindingCardNumberToAddGet = viewBindingCardNumberToAdd.get();
            }
            // TextUtils.isEmpty treats null and the empty string alike, so a missing card number
            // counts as empty.
            cardNumberNotEmpty = !TextUtils.isEmpty(viewBindingCardNumberToAddGet);
        } else {
            cardNumberNotEmpty = false;
        }
        // Reached only when bit 0x80 is set, which requires a non-null value, so the unbox reads a
        // real Boolean.
        boolean notValidated = (dirtyFlags & 0x80L) != 0 ? !DynamicUtil.safeUnbox(viewBindingHasBeenValidatedGet) : false;
        // The edit text is enabled only when hasBeenValidated holds false: null makes
        // validationFinished false, and true makes notValidated false. Example: null disables
        // entry and shows the spinner, false enables entry and hides it, true disables entry with
        // the spinner hidden.
        boolean entryEnabled = (dirtyFlags & 0xeL) != 0
                ? DynamicUtil.safeUnbox(Boolean.valueOf(!validationFinished ? false : notValidated)) : false;
        if ((dirtyFlags & 0xfL) != 0) {
            // The submit button needs a finished validation and a non-empty card number. Example:
            // a non-null flag with text "4" enables it, while an empty text or a null flag
            // disables it.
            buttonEnabled = validationFinished ? cardNumberNotEmpty : false;
        }

        if ((dirtyFlags & 0xeL) != 0) {
            this.fragmentComponentLoyaltyLoginButtonSpinner.setVisibility(spinnerVisibility);
            Bindings.setEnabled(this.mboundView1, validationFinished);
            TextViewBindingAdapter.setText(this.mboundView6, buttonText);
            this.thirdPartyEntryMemberCard.setEnabled(entryEnabled);
        }
        // The listeners and the text watcher are installed only on a full invalidate, which the
        // constructor triggers.
        if ((dirtyFlags & 0x8L) != 0) {
            this.imageViewClose.setOnClickListener(mCallback68);
            this.mboundView6.setOnClickListener(mCallback69);
            TextViewBindingAdapter.setTextWatcher(this.thirdPartyEntryMemberCard, (BeforeTextChanged) null,
                    (OnTextChanged) null, (AfterTextChanged) null, thirdPartyEntryMemberCardandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewBindingCardType);
            // The remember-card section follows getCanRememberCard, which is taken as false when
            // no view binding is present.
            Bindings.bindVisibility(this.mboundView5, viewBindingCanRememberCard);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.mboundView6.setEnabled(buttonEnabled);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With no view binding or no card-number field, this writes null into the edit text.
            TextViewBindingAdapter.setText(this.thirdPartyEntryMemberCard, viewBindingCardNumberToAddGet);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId comes from the OnClickListener instances made in the constructor: 1 is the
        // close image, which calls cancel, and 2 is the submit button, which calls submit. Clicks
        // are ignored while no view binding is set.
        switch(sourceId) {
            case 1:
            {
                // localize variables for thread safety
                // viewBinding
                IThirdPartyAddSavedCardViewBinding viewBinding2 = mViewBinding;
                // viewBinding != null
                boolean viewBindingJavaLangObjectNull2 = (viewBinding2) != (null);
                if (viewBindingJavaLangObjectNull2) {
                    viewBinding2.cancel();
                }
                break;
            }
            case 2:
            {
                // localize variables for thread safety
                // viewBinding
                IThirdPartyAddSavedCardViewBinding viewBinding3 = mViewBinding;
                // viewBinding != null
                boolean viewBindingJavaLangObjectNull3 = (viewBinding3) != (null);
                if (viewBindingJavaLangObjectNull3) {
                    viewBinding3.submit();
                }
                break;
            }
        }
    }
    public static ThirdPartyAddSavedCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ThirdPartyAddSavedCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.third_party_add_saved_card and returns the binding for
        // it, cast to this class.
        return (ThirdPartyAddSavedCardBinding)DataBindingUtil.inflate(inflater, R.layout.third_party_add_saved_card, root, attachToRoot, bindingComponent);
    }
    public static ThirdPartyAddSavedCardBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ThirdPartyAddSavedCardBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.third_party_add_saved_card, null, false), bindingComponent);
    }
    public static ThirdPartyAddSavedCardBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ThirdPartyAddSavedCardBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a null or different tag throws a RuntimeException
        // naming the tag found.
        if (!"layout/third_party_add_saved_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ThirdPartyAddSavedCardBinding(bindingComponent, view);
    }
}
