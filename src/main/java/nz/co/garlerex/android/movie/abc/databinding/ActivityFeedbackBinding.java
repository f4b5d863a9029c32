/*
 * Connects the feedback screen layout to a FeedbackViewModelImpl. The constructor collects sixteen
 * views. Then setViewModel and each observable change raise bits in the shared mDirtyFlags word
 * and ask for a rebind. executeBindings takes and clears that word under the object lock, re-reads
 * only the view-model observables whose bits are set, and pushes their values into the views. User
 * edits flow back through six inverse listeners that write view values into the model, and a click
 * on the submit button calls submit on the model. bind checks the root view's tag before building
 * an instance.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.view.View;

import nz.co.garlerex.android.movie.abc.binding.TextInputLayoutBindings;
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField;

import android.databinding.DynamicUtil;
import android.databinding.DataBindingUtil;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableList;
import android.databinding.ObservableField;
import android.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected;
import android.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected;
import android.databinding.adapters.TextViewBindingAdapter.OnTextChanged;
import android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged;
import android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged;
import android.databinding.adapters.AbsSpinnerBindingAdapter;
import android.databinding.adapters.AdapterViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;

/**
 * The class is also the click target: mCallback2 routes submit-button clicks back into
 * _internalCallbackOnClick.
 */
public class ActivityFeedbackBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps three view ids to binding indices 13, 14 and 15. These are the views that receive
        // no bound values and whose tags the constructor does not clear.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297025, 13);
        sViewsWithIds.put(2131297093, 14);
        sViewsWithIds.put(2131297292, 15);
    }
    // views
    public final android.widget.ScrollView mainContent;
    public final com.eftimoff.androipathview.PathView pathView;
    public final nz.co.garlerex.android.movie.abc.ui.views.AdvancedSpinner spinnerCinema;
    public final android.widget.Button buttonSubmit;
    public final android.widget.EditText editTextMessage;
    public final android.widget.TextView textviewFeedbackSent;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.LinearLayout mboundView10;
    private final android.widget.ProgressBar mboundView12;
    private final android.support.design.widget.TextInputLayout mboundView2;
    /**
     * Package-visible rather than private so EmailInverseListener can read its text; mboundView8
     * and mboundView9 are visible for the same reason.
     */
    final android.widget.EditText mboundView3;
    private final android.support.design.widget.TextInputLayout mboundView4;
    private final android.support.design.widget.TextInputLayout mboundView6;
    final android.widget.TextView mboundView8;
    final android.widget.TextView mboundView9;
    // variables
    nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackViewModelImpl mViewModel;
    // listeners
    private InverseBindingListener buttonSubmitandroidTextAttrChanged = new ButtonMessageInverseListener(this);
    /**
     * Each inverse listener copies one view's current value back into the matching view-model
     * field. They are attached to their views only in the full-invalidate pass of executeBindings.
     */
    private InverseBindingListener editTextMessageandroidTextAttrChanged = new MessageInverseListener(this);
    private InverseBindingListener mboundView3androidTextAttrChanged = new EmailInverseListener(this);
    private InverseBindingListener mboundView8androidTextAttrChanged = new DeviceModelInverseListener(this);
    private InverseBindingListener mboundView9androidTextAttrChanged = new AndroidVersionInverseListener(this);
    private InverseBindingListener spinnerCinemaandroidSelectedItemPositionAttrChanged = new SelectedFeedbackOptionIndexInverseListener(this);
    /**
     * Bits 0x1 to 0x2000 mirror observable slots 0 to 13, 0x4000 marks a newly set view model and
     * 0x8000 a full invalidation. executeBindings also sets higher bits, but only in its local
     * copy. The all-ones start value is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        // 14 is the number of observable slots, matching localFieldId 0 to 13 in onFieldChange.
        super(bindingComponent, root, 14);
        // Collects 16 views into an array indexed 0 to 15, with indices 13 to 15 found through
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.buttonSubmit = (android.widget.Button) bindings[11];
        this.buttonSubmit.setTag(null);
        this.editTextMessage = (android.widget.EditText) bindings[5];
        this.editTextMessage.setTag(null);
        this.mainContent = (android.widget.ScrollView) bindings[13];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.ProgressBar) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.support.design.widget.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.support.design.widget.TextInputLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.support.design.widget.TextInputLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.pathView = (com.eftimoff.androipathview.PathView) bindings[14];
        this.spinnerCinema = (nz.co.garlerex.android.movie.abc.ui.views.AdvancedSpinner) bindings[7];
        this.spinnerCinema.setTag(null);
        this.textviewFeedbackSent = (android.widget.TextView) bindings[15];
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // Starts with only the full-invalidate bit set, so the first binding pass reads every
        // observable and attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: other pending bits are dropped because 0x8000
                // alone forces every read block. Each mask includes it, except the submitEnabled
                // block, which follows from the submitInProgress block.
                mDirtyFlags = 0x8000L;
        }
        // Asks the base class to schedule a binding pass rather than running executeBindings here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x4000 view-model bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 62 is accepted, and a non-null value must be a FeedbackViewModelImpl or
        // the cast throws ClassCastException. Any other id returns false.
        if (62 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackViewModelImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackViewModelImpl ViewModel) {
        // Only marks 0x4000. Every read block's mask includes that bit, so the next pass
        // re-registers each observable from the new model, replacing the old model's
        // subscriptions.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Tells any listeners on this binding that variable 62 changed.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackViewModelImpl getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings. Each
        // handler raises bit 1 << slot; for example, slot 13 (selectedFeedbackOptionIndex) raises
        // 0x2000.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubmitEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSubmitInProgress((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelAndroidVersion((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelEmailError((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelEmail((ValidatedObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelFeedbackOptionError((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelMessageError((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelFeedbackOptionEntries((ObservableList<String>) object, fieldId);
            case 8 :
                return onChangeViewModelMessage((ValidatedObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelButtonMessage((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelMainMenuVisibility((ObservableInt) object, fieldId);
            case 11 :
                return onChangeViewModelDeviceModel((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeViewModelFeedbackOptionsEmpty((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelSelectedFeedbackOptionIndex((ValidatedObservableField<Integer>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is requested.
        return false;
    }
    /**
     * Only fieldId 0 is treated as a change. Every handler below follows this pattern and differs
     * only in the bit it raises.
     */
    private boolean onChangeViewModelSubmitEnabled(ObservableBoolean ViewModelSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitInProgress(ObservableBoolean ViewModelSubmitInProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAndroidVersion(ObservableField<String> ViewModelAndroidVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailError(ObservableField<String> ViewModelEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(ValidatedObservableField<String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeedbackOptionError(ObservableField<String> ViewModelFeedbackOptionError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageError(ObservableField<String> ViewModelMessageError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeedbackOptionEntries(ObservableList<String> ViewModelFeedbackOptionEntries, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(ValidatedObservableField<String> ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonMessage(ObservableField<String> ViewModelButtonMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMainMenuVisibility(ObservableInt ViewModelMainMenuVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceModel(ObservableField<String> ViewModelDeviceModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeedbackOptionsEmpty(ObservableBoolean ViewModelFeedbackOptionsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedFeedbackOptionIndex(ValidatedObservableField<Integer> ViewModelSelectedFeedbackOptionIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means changes that arrive while views are
        // being updated set fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        FeedbackViewModelImpl viewModel = mViewModel;
        // viewModel.submitInProgress
        ObservableBoolean viewModelSubmitInProgress = null;
        // viewModel.submitInProgress.get()
        boolean viewModelSubmitInProgressGet = false;
        // !viewModel.submitInProgress.get()
        boolean viewModelSubmitInProgressNot = false;
        // viewModel.submitInProgress.get() ? View.VISIBLE : View.GONE
        int viewModelSubmitInProgressGetViewVISIBLEViewGONE = 0;
        // viewModel.submitEnabled
        ObservableBoolean viewModelSubmitEnabled = null;
        // viewModel.submitEnabled.get()
        boolean viewModelSubmitEnabledGet = false;
        // enabled state of the submit button
        boolean viewModelSubmitEnabled1 = false;
        // viewModel.androidVersion
        ObservableField<String> viewModelAndroidVersion = null;
        // viewModel.emailError
        ObservableField<String> viewModelEmailError = null;
        // viewModel.email
        ValidatedObservableField<String> viewModelEmail = null;
        // viewModel.feedbackOptionError
        ObservableField<String> viewModelFeedbackOptionError = null;
        // viewModel.messageError
        ObservableField<String> viewModelMessageError = null;
        // viewModel.feedbackOptionEntries
        ObservableList<String> viewModelFeedbackOptionEntries = null;
        // viewModel.message
        ValidatedObservableField<String> viewModelMessage = null;
        // viewModel.buttonMessage
        ObservableField<String> viewModelButtonMessage = null;
        // viewModel.mainMenuVisibility
        ObservableInt viewModelMainMenuVisibility = null;
        // viewModel.deviceModel
        ObservableField<String> viewModelDeviceModel = null;
        // viewModel.feedbackOptionsEmpty
        ObservableBoolean viewModelFeedbackOptionsEmpty = null;
        // viewModel.selectedFeedbackOptionIndex
        ValidatedObservableField<Integer> viewModelSelectedFeedbackOptionIndex = null;
        // viewModel.feedbackOptionsEmpty.get()
        boolean viewModelFeedbackOptionsEmptyGet = false;
        // viewModel.mainMenuVisibility.get() == 0
        boolean viewModelMainMenuVisibilityGetInt0 = false;
        // viewModel.selectedFeedbackOptionIndex.get()
        java.lang.Integer viewModelSelectedFeedbackOptionIndexGet = null;
        // viewModel.mainMenuVisibility.get() == 0 ? View.GONE : View.VISIBLE
        int viewModelMainMenuVisibilityGetInt0ViewGONEViewVISIBLE = 0;
        // remainder
        java.lang.String viewModelButtonMessageGet = null;
        java.lang.String viewModelAndroidVersionGet = null;
        java.lang.String viewModelEmailErrorGet = null;
        java.lang.String viewModelMessageGet = null;
        java.lang.String viewModelFeedbackOptionErrorGet = null;
        java.lang.String viewModelMessageErrorGet = null;
        java.lang.String viewModelDeviceModelGet = null;
        java.lang.String viewModelEmailGet = null;
        // viewModel.feedbackOptionsEmpty.get() ? View.GONE : View.VISIBLE
        int viewModelFeedbackOptionsEmptyGetViewGONEViewVISIBLE = 0;
        // unbox(viewModel.selectedFeedbackOptionIndex.get())
        int unboxViewModelSelectedFeedbackOptionIndexGet = 0;
        // Stays 0 when the model or the observable is null, so mboundView1 receives 0 and the
        // equality test below is true.
        int viewModelMainMenuVisibilityGet = 0;

        // 0xc003 covers submitInProgress (0x2), submitEnabled (0x1), a new model and full
        // invalidation. submitEnabled belongs here because the button's enabled state is derived
        // from both values.
        if ((dirtyFlags & 0xc003L) != 0) {
            // With no model the observable stays null and the in-progress value defaults to false.
            if (viewModel != null) {
                // read viewModel.submitInProgress
                viewModelSubmitInProgress = viewModel.getSubmitInProgress();
            }
            // Subscribes this binding to the observable in slot 1, so its later changes arrive
            // through onFieldChange case 1.
            updateRegistration(1, viewModelSubmitInProgress);

            if (viewModelSubmitInProgress != null) {
                // read viewModel.submitInProgress.get()
                viewModelSubmitInProgressGet = viewModelSubmitInProgress.get();
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                if (viewModelSubmitInProgressGet) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                // read viewModel.submitInProgress.get() ? View.VISIBLE : View.GONE
                viewModelSubmitInProgressGetViewVISIBLEViewGONE = ((viewModelSubmitInProgressGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // read !viewModel.submitInProgress.get()
            viewModelSubmitInProgressNot = !viewModelSubmitInProgressGet;
            // Bit 0x20000 records that no submit is running and is the only thing that lets the
            // submitEnabled block below run; 0x10000 records the opposite.
            if ((dirtyFlags & 0xc003L) != 0) {
                if (viewModelSubmitInProgressNot) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            if (viewModel != null) {
                // read viewModel.androidVersion
                viewModelAndroidVersion = viewModel.getAndroidVersion();
            }
            updateRegistration(2, viewModelAndroidVersion);

            if (viewModelAndroidVersion != null) {
                // read viewModel.androidVersion.get()
                viewModelAndroidVersionGet = viewModelAndroidVersion.get();
            }
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            if (viewModel != null) {
                // read viewModel.emailError
                viewModelEmailError = viewModel.getEmailError();
            }
            updateRegistration(3, viewModelEmailError);

            if (viewModelEmailError != null) {
                // read viewModel.emailError.get()
                viewModelEmailErrorGet = viewModelEmailError.get();
            }
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            if (viewModel != null) {
                // read viewModel.email
                viewModelEmail = viewModel.getEmail();
            }
            updateRegistration(4, viewModelEmail);

            if (viewModelEmail != null) {
                // read viewModel.email.get()
                viewModelEmailGet = viewModelEmail.get();
            }
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            if (viewModel != null) {
                // read viewModel.feedbackOptionError
                viewModelFeedbackOptionError = viewModel.getFeedbackOptionError();
            }
            updateRegistration(5, viewModelFeedbackOptionError);

            if (viewModelFeedbackOptionError != null) {
                // read viewModel.feedbackOptionError.get()
                viewModelFeedbackOptionErrorGet = viewModelFeedbackOptionError.get();
            }
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            if (viewModel != null) {
                // read viewModel.messageError
                viewModelMessageError = viewModel.getMessageError();
            }
            updateRegistration(6, viewModelMessageError);

            if (viewModelMessageError != null) {
                // read viewModel.messageError.get()
                viewModelMessageErrorGet = viewModelMessageError.get();
            }
        }
        // The entries list is only registered and not read with get. The list object itself is
        // handed to the spinner later.
        if ((dirtyFlags & 0xc080L) != 0) {
            if (viewModel != null) {
                // read viewModel.feedbackOptionEntries
                viewModelFeedbackOptionEntries = viewModel.getFeedbackOptionEntries();
            }
            updateRegistration(7, viewModelFeedbackOptionEntries);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            if (viewModel != null) {
                // read viewModel.message
                viewModelMessage = viewModel.getMessage();
            }
            updateRegistration(8, viewModelMessage);

            if (viewModelMessage != null) {
                // read viewModel.message.get()
                viewModelMessageGet = viewModelMessage.get();
            }
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            if (viewModel != null) {
                // read viewModel.buttonMessage
                viewModelButtonMessage = viewModel.getButtonMessage();
            }
            updateRegistration(9, viewModelButtonMessage);

            if (viewModelButtonMessage != null) {
                // read viewModel.buttonMessage.get()
                viewModelButtonMessageGet = viewModelButtonMessage.get();
            }
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            if (viewModel != null) {
                // read viewModel.mainMenuVisibility
                viewModelMainMenuVisibility = viewModel.getMainMenuVisibility();
            }
            updateRegistration(10, viewModelMainMenuVisibility);

            if (viewModelMainMenuVisibility != null) {
                // read viewModel.mainMenuVisibility.get()
                viewModelMainMenuVisibilityGet = viewModelMainMenuVisibility.get();
            }

            // View.VISIBLE is 0, so a visible mainMenuVisibility hides mboundView10 and any other
            // value shows it. For example, View.GONE (8) hides mboundView1 and shows mboundView10.
            viewModelMainMenuVisibilityGetInt0 = (viewModelMainMenuVisibilityGet) == (0);

            if ((dirtyFlags & 0xc400L) != 0) {
                if (viewModelMainMenuVisibilityGetInt0) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }


            // read viewModel.mainMenuVisibility.get() == 0 ? View.GONE : View.VISIBLE
            viewModelMainMenuVisibilityGetInt0ViewGONEViewVISIBLE = ((viewModelMainMenuVisibilityGetInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            if (viewModel != null) {
                // read viewModel.deviceModel
                viewModelDeviceModel = viewModel.getDeviceModel();
            }
            updateRegistration(11, viewModelDeviceModel);

            if (viewModelDeviceModel != null) {
                // read viewModel.deviceModel.get()
                viewModelDeviceModelGet = viewModelDeviceModel.get();
            }
        }
        // 0xd000 is the feedbackOptionsEmpty bit 0x1000 plus 0xc000.
        if ((dirtyFlags & 0xd000L) != 0) {
            if (viewModel != null) {
                // read viewModel.feedbackOptionsEmpty
                viewModelFeedbackOptionsEmpty = viewModel.getFeedbackOptionsEmpty();
            }
            updateRegistration(12, viewModelFeedbackOptionsEmpty);

            if (viewModelFeedbackOptionsEmpty != null) {
                // read viewModel.feedbackOptionsEmpty.get()
                viewModelFeedbackOptionsEmptyGet = viewModelFeedbackOptionsEmpty.get();
            }

            if ((dirtyFlags & 0xd000L) != 0) {
                if (viewModelFeedbackOptionsEmptyGet) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }


            // read viewModel.feedbackOptionsEmpty.get() ? View.GONE : View.VISIBLE
            viewModelFeedbackOptionsEmptyGetViewGONEViewVISIBLE = ((viewModelFeedbackOptionsEmptyGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xe000 is 0x2000 (selectedFeedbackOptionIndex) plus 0xc000. The boxed index is unboxed
        // through DynamicUtil before it reaches the spinner.
        if ((dirtyFlags & 0xe000L) != 0) {
            if (viewModel != null) {
                // read viewModel.selectedFeedbackOptionIndex
                viewModelSelectedFeedbackOptionIndex = viewModel.getSelectedFeedbackOptionIndex();
            }
            updateRegistration(13, viewModelSelectedFeedbackOptionIndex);

            if (viewModelSelectedFeedbackOptionIndex != null) {
                // read viewModel.selectedFeedbackOptionIndex.get()
                viewModelSelectedFeedbackOptionIndexGet = viewModelSelectedFeedbackOptionIndex.get();
            }

            // read unbox(viewModel.selectedFeedbackOptionIndex.get())
            unboxViewModelSelectedFeedbackOptionIndexGet = DynamicUtil.safeUnbox(viewModelSelectedFeedbackOptionIndexGet);
        }
        // submitEnabled is only read while no submit is in progress
        if ((dirtyFlags & 0x20000L) != 0) {
            // Slot 0 is registered only here. While a submit is running this block is skipped, so
            // slot 0 keeps whatever subscription the previous pass left.
            if (viewModel != null) {
                // read viewModel.submitEnabled
                viewModelSubmitEnabled = viewModel.getSubmitEnabled();
            }
            updateRegistration(0, viewModelSubmitEnabled);

            if (viewModelSubmitEnabled != null) {
                // read viewModel.submitEnabled.get()
                viewModelSubmitEnabledGet = viewModelSubmitEnabled.get();
            }
        }
        // Trace: when submitInProgress is true, submitInProgressNot is false and the button is
        // disabled whatever submitEnabled holds. When submitInProgress is false and submitEnabled
        // is true, the button is enabled.
        if ((dirtyFlags & 0xc003L) != 0) {
            // read !viewModel.submitInProgress.get() ? viewModel.submitEnabled.get() : false
            viewModelSubmitEnabled1 = viewModelSubmitInProgressNot ? viewModelSubmitEnabledGet : false;
        }
        if ((dirtyFlags & 0xc003L) != 0) {
            this.buttonSubmit.setEnabled(viewModelSubmitEnabled1);
        }
        // Wiring happens only in a full-invalidate pass, which the constructor triggers. The
        // watchers and the click callback are therefore attached once per invalidateAll, not on
        // every change.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.buttonSubmit.setOnClickListener(mCallback2);
            TextViewBindingAdapter.setTextWatcher(this.buttonSubmit, (BeforeTextChanged)null, (OnTextChanged)null, (AfterTextChanged)null, buttonSubmitandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editTextMessage, (BeforeTextChanged)null, (OnTextChanged)null, (AfterTextChanged)null, editTextMessageandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (BeforeTextChanged)null, (OnTextChanged)null, (AfterTextChanged)null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView8, (BeforeTextChanged)null, (OnTextChanged)null, (AfterTextChanged)null, mboundView8androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView9, (BeforeTextChanged)null, (OnTextChanged)null, (AfterTextChanged)null, mboundView9androidTextAttrChanged);
            // Spinner selection changes flow back through
            // spinnerCinemaandroidSelectedItemPositionAttrChanged.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerCinema, (OnItemSelected)null, (OnNothingSelected)null, spinnerCinemaandroidSelectedItemPositionAttrChanged);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            TextViewBindingAdapter.setText(this.buttonSubmit, viewModelButtonMessageGet);
        }
        // While a submit runs, both text inputs are disabled and the progress bar mboundView12 is
        // shown. Once it ends, the inputs are enabled again and the bar is GONE.
        if ((dirtyFlags & 0xc002L) != 0) {
            this.editTextMessage.setEnabled(viewModelSubmitInProgressNot);
            this.mboundView12.setVisibility(viewModelSubmitInProgressGetViewVISIBLEViewGONE);
            this.mboundView3.setEnabled(viewModelSubmitInProgressNot);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            TextViewBindingAdapter.setText(this.editTextMessage, viewModelMessageGet);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            // Receives the raw int, so mainMenuVisibility must hold a View visibility constant.
            this.mboundView1.setVisibility(viewModelMainMenuVisibilityGet);
            this.mboundView10.setVisibility(viewModelMainMenuVisibilityGetInt0ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            TextInputLayoutBindings.setError(this.mboundView2, viewModelEmailErrorGet);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelEmailGet);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            TextInputLayoutBindings.setError(this.mboundView4, viewModelMessageErrorGet);
        }
        // mboundView6 is hidden when there are no feedback options and also displays
        // feedbackOptionError. The two are driven by separate bits, so either can update alone.
        if ((dirtyFlags & 0xd000L) != 0) {
            this.mboundView6.setVisibility(viewModelFeedbackOptionsEmptyGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            TextInputLayoutBindings.setError(this.mboundView6, viewModelFeedbackOptionErrorGet);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, viewModelDeviceModelGet);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, viewModelAndroidVersionGet);
        }
        // Entries are applied before the selection below, so a new list is already in place when
        // the position is set in the same pass.
        if ((dirtyFlags & 0xc080L) != 0) {
            AbsSpinnerBindingAdapter.setEntries(this.spinnerCinema, viewModelFeedbackOptionEntries);
        }
        if ((dirtyFlags & 0xe000L) != 0) {
            // A null index was unboxed to 0, so in that case the spinner selects position 0.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerCinema, unboxViewModelSelectedFeedbackOptionIndexGet);
        }
    }

    /**
     * sourceId is ignored because mCallback2, created with id 1, is the only click callback.
     * Clicks made while no view model is set do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackViewModelImpl viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.submit();
        }
    }
    // callbacks
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Overloads without a component use DataBindingUtil's default component.
     */
    public static nz.co.garlerex.android.movie.abc.databinding.ActivityFeedbackBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static nz.co.garlerex.android.movie.abc.databinding.ActivityFeedbackBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and attaches it to root only when attachToRoot is
        // true.
        return (nz.co.garlerex.android.movie.abc.databinding.ActivityFeedbackBinding)DataBindingUtil.inflate(inflater, nz.co.garlerex.android.movie.abc.R.layout.activity_feedback, root, attachToRoot, bindingComponent);
    }

    public static nz.co.garlerex.android.movie.abc.databinding.ActivityFeedbackBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static nz.co.garlerex.android.movie.abc.databinding.ActivityFeedbackBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then binds the resulting root view.
        return bind(inflater.inflate(nz.co.garlerex.android.movie.abc.R.layout.activity_feedback, null, false), bindingComponent);
    }

    public static nz.co.garlerex.android.movie.abc.databinding.ActivityFeedbackBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static nz.co.garlerex.android.movie.abc.databinding.ActivityFeedbackBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, a null tag or a tag
        // that was already cleared fails with a RuntimeException naming the tag found.
        if (!"layout/activity_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new nz.co.garlerex.android.movie.abc.databinding.ActivityFeedbackBinding(bindingComponent, view);
    }
}
