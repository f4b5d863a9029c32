/*
 * Binds a single-row layout, a FrameLayout holding a MultilineDoneButtonEditText, to an
 * ITextEntryRowViewModel in both directions. The view model's placeholder text, character limit
 * and text value are observed, and each change notification sets one bit in mDirtyFlags.
 * executeBindings later reads those bits, pushes only the affected values into the edit text and
 * re-registers the observables. Typed edits travel the other way through an
 * InverseBindingListener, which writes the edit text's current string back into textFieldValue.
 * Instances come from inflate or bind, and model values appear only once setViewModel has been
 * called.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.ObservableInt;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.MultilineDoneButtonEditText;
import nz.co.garlerex.android.movie.abc.feature.selection.ITextEntryRowViewModel;

import android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged;
import android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged;
import android.databinding.ObservableField;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter.OnTextChanged;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;

public class TextEntryRowBinding extends ViewDataBinding  {
    /**
     * The layout has no included layouts and no views found only by id, so mapBindings locates
     * both bound views by their binding tags.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final MultilineDoneButtonEditText textEntry;
    // variables
    ITextEntryRowViewModel mViewModel;
    /**
     * Fired by the text watcher that executeBindings installs, after the edit text changes; it
     * does nothing while there is no view model or no textFieldValue. The set is observed through
     * registration slot 2, so it marks bit 0x4 and a later pass writes the value back into the
     * edit text.
     */
    private InverseBindingListener textEntryandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.textFieldValue.get()
            //         is viewModel.textFieldValue.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(textEntry);
            // localize variables for thread safety
            // viewModel
            ITextEntryRowViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.textFieldValue
                ObservableField<String> viewModelTextFieldValue = viewModel.getTextFieldValue();
                // viewModel.textFieldValue != null
                boolean viewModelTextFieldValueJavaLangObjectNull = (viewModelTextFieldValue) != (null);
                if (viewModelTextFieldValueJavaLangObjectNull) {
                    viewModelTextFieldValue.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // runtime
    private long mDirtyFlags = -1L;

    private final FrameLayout mboundView0;

    /**
     * The 3 passed to super is the number of observable slots, matching registrations 0 to 2
     * (placeholder, limit, text). The 2 passed to mapBindings is the number of tagged views: index
     * 0 is the root FrameLayout and index 1 is the edit text. Their tags are cleared after lookup,
     * and invalidateAll at the end schedules the first full bind.
     */
    public TextEntryRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textEntry = (MultilineDoneButtonEditText) bindings[1];
        this.textEntry.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 0x10 alone is enough for a full pass because every mask
            // tested in executeBindings (0x19, 0x1a, 0x1c, 0x10) includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a rebind is owed; executeBindings clears them all at the
            // start of its pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 62, so the caller learns the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // 62: viewModel variable id
        if (62 == variableId) {
            setViewModel((ITextEntryRowViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ITextEntryRowViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 is in the masks for hint, max length and text, so a new view model refreshes
            // all three and re-registers their observables, but the text watcher is not
            // re-installed because that needs bit 0x10.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public ITextEntryRowViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 placeholder
        // text, 1 character limit, 2 text value. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlaceholderText(((ObservableField<String>) object), fieldId);
            case 1 :
                return onChangeViewModelCharacterLimit(((ObservableInt) object), fieldId);
            case 2 :
                return onChangeViewModelTextFieldValue(((ObservableField<String>) object), fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPlaceholderText(ObservableField<String> viewModelPlaceholderText, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 selects only the max-length update in executeBindings.
     */
    private boolean onChangeViewModelCharacterLimit(ObservableInt viewModelCharacterLimit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 selects only the text update, so text coming back from the inverse listener leaves
     * the hint and length alone.
     */
    private boolean onChangeViewModelTextFieldValue(ObservableField<String> viewModelTextFieldValue, int fieldId) {
        if (fieldId == 0) {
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
        // Snapshotting and clearing under the lock means a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelPlaceholderText = null;
        java.lang.String viewModelPlaceholderTextGet = null;
        ITextEntryRowViewModel viewModel = mViewModel;
        int viewModelCharacterLimitGet = 0;
        java.lang.String viewModelTextFieldValueGet = null;

        // Bits: 0x1 placeholder, 0x2 limit, 0x4 text, 0x8 new view model, 0x10 full invalidate;
        // each block tests its own bit plus 0x8 and 0x10. Example: flags 0x2 match only 0x1a, so
        // only the character limit is re-read and applied.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.placeholderText
                    viewModelPlaceholderText = viewModel.getPlaceholderText();
                }
                // The slot is updated even when the observable is null, so the listener moves off
                // a previous view model's field.
                updateRegistration(0, viewModelPlaceholderText);
                if (viewModelPlaceholderText != null) {
                    // read viewModel.placeholderText.get()
                    viewModelPlaceholderTextGet = viewModelPlaceholderText.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableInt viewModelCharacterLimit = null;
                if (viewModel != null) {
                    // read viewModel.characterLimit
                    viewModelCharacterLimit = viewModel.getCharacterLimit();
                }
                updateRegistration(1, viewModelCharacterLimit);
                if (viewModelCharacterLimit != null) {
                    // read viewModel.characterLimit.get()
                    viewModelCharacterLimitGet = viewModelCharacterLimit.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> viewModelTextFieldValue = null;
                if (viewModel != null) {
                    // read viewModel.textFieldValue
                    viewModelTextFieldValue = viewModel.getTextFieldValue();
                }
                updateRegistration(2, viewModelTextFieldValue);
                if (viewModelTextFieldValue != null) {
                    // read viewModel.textFieldValue.get()
                    viewModelTextFieldValueGet = viewModelTextFieldValue.get();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // With no view model the hint becomes null; likewise the max length below receives 0
            // and the text receives null.
            this.textEntry.setHint(viewModelPlaceholderTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setMaxLength(this.textEntry, viewModelCharacterLimitGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.textEntry, viewModelTextFieldValueGet);
        }
        // Installed only on a full invalidate, which the constructor triggers; the watcher carries
        // only the inverse listener so user edits flow back into the model.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.textEntry, (BeforeTextChanged) null, (OnTextChanged) null,
                    (AfterTextChanged) null, textEntryandroidTextAttrChanged);
        }
    }
    public static TextEntryRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TextEntryRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.text_entry_row and returns the binding for it, cast to
        // this class.
        return (TextEntryRowBinding)DataBindingUtil.inflate(inflater, R.layout.text_entry_row, root, attachToRoot, bindingComponent);
    }
    public static TextEntryRowBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TextEntryRowBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, which checks the root's tag.
        return bind(inflater.inflate(R.layout.text_entry_row, null, false), bindingComponent);
    }
    public static TextEntryRowBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TextEntryRowBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a null or different tag throws, so a view from
        // another layout is not bound here.
        if (!"layout/text_entry_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TextEntryRowBinding(bindingComponent, view);
    }
}
