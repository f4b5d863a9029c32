/*
 * Data-binding class for the payment options screen. It ties fields of an
 * IPaymentOptionsListViewModel and an IPaymentOptionsTotalViewModel to the lists, progress bars,
 * terms checkbox and pay button of one inflated layout. Observable changes and setter calls only
 * set bits in mDirtyFlags and ask for a rebind. executeBindings later reads those bits, computes
 * the derived values and writes only to the views whose inputs changed. The included total and
 * badge layouts have their own child bindings, which are invalidated, checked and executed
 * together with this one. Pay-button clicks go to payNow and checkbox edits go back to the view
 * model.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.ObservableBoolean;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.IPaymentOptionsListViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.IPaymentOptionsTotalViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.ITotalPartialPaymentViewModel;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableList;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;

/**
 * Binding for one layout instance: the views come from mapBindings in the constructor, and the two
 * view models come from the setters or from setVariable.
 */
public class FragmentPaymentOptionsBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final RecyclerView list;
    public final RecyclerView partialPaymentsList;
    public final Button payNowButton;
    public final CheckBox termsCheckbox;
    public final LinearLayout termsContainer;
    public final TextView termsText;
    public final LayoutBadgeBinding timerBinding;
    public final LayoutPaymentOptionsTotalBinding totalView;
    /**
     * Inverse listener for the checkbox's checked state. executeBindings attaches it once, on a
     * full invalidation, so user ticks travel back to the view model.
     */
    private InverseBindingListener termsCheckboxAttrChanged;
    private IPaymentOptionsTotalViewModel mTotalViewModel;
    /**
     * Package-private, unlike the total view model. The two-way listener and the click callback
     * read it directly, and both do nothing while it is null.
     */
    IPaymentOptionsListViewModel mViewModel;
    /**
     * Bit set of inputs that changed since the last executeBindings. Bits 1 to 256 are the
     * observables with local ids 0 to 8, 512 is the total view model, 1024 is the list view model
     * and 2048 means everything. The higher bits are set only on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    private final ProgressBar progressBar;
    private final View overlayView;
    private final ProgressBar bottomProgressBar;
    /**
     * Generated click callback with source id 1; it routes to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener payNowClickListener;
    /**
     * Created lazily and reused across rebinds. setValue swaps in the current view model instead
     * of allocating a new listener each time.
     */
    private OnClickableTextClickedListenerImpl termsClickedListener;

    public FragmentPaymentOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the number of observable slots this binding can register, matching local field ids
        // 0 to 8 in onFieldChange.
        super(bindingComponent, root, 9);
        // Writes the checkbox state back into the view model (two-way binding)
        this.termsCheckboxAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean termsCheckboxIsChecked = FragmentPaymentOptionsBinding.this.termsCheckbox.isChecked();
                IPaymentOptionsListViewModel viewModel = FragmentPaymentOptionsBinding.this.mViewModel;
                // If the view model or its accepted field is null, the user's tick is dropped and
                // nothing is written back.
                if ((viewModel != null ? 1 : 0) != 0) {
                    ObservableBoolean termsAndConditionsAccepted = viewModel.getTermsAndConditionsAccepted();
                    if ((termsAndConditionsAccepted == null ? 0 : 1) != 0) {
                        termsAndConditionsAccepted.set(termsCheckboxIsChecked);
                    }
                }

            }
        };
        // All bits are set during construction until invalidateAll replaces them with the single
        // "everything" bit.
        this.mDirtyFlags = -1L;
        // Collects the 12 views of the layout into slots. Slots 9 and 10 are the included layouts
        // declared in sIncludes, and slot 11 is the view found by id through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.list = (RecyclerView) bindings[1];
        // The tag is cleared once the view has been mapped, so it no longer carries binding data.
        this.list.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.overlayView = (View) bindings[3];
        this.overlayView.setTag(null);
        this.bottomProgressBar = (ProgressBar) bindings[8];
        this.bottomProgressBar.setTag(null);
        // This list is looked up by id rather than by tag, so it has no tag to clear and nothing
        // in executeBindings writes to it.
        this.partialPaymentsList = (RecyclerView) bindings[11];
        this.payNowButton = (Button) bindings[7];
        this.payNowButton.setTag(null);
        this.termsCheckbox = (CheckBox) bindings[5];
        this.termsCheckbox.setTag(null);
        this.termsContainer = (LinearLayout) bindings[4];
        this.termsContainer.setTag(null);
        this.termsText = (TextView) bindings[6];
        this.termsText.setTag(null);
        this.timerBinding = (LayoutBadgeBinding) bindings[10];
        // Registering the child binding lets its changes reach this binding through onFieldChange,
        // as local ids 0 and 8.
        this.setContainedBinding(this.timerBinding);
        this.totalView = (LayoutPaymentOptionsTotalBinding) bindings[9];
        this.setContainedBinding(this.totalView);
        this.setRootTag(root);
        this.payNowClickListener = new OnClickListener(this, 1);
        // Schedules the first full bind. The view models are still null at this point, so that
        // pass writes defaults unless setters run first.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR. The 2048 bit alone is enough because every mask
            // tested in executeBindings includes it.
            this.mDirtyFlags = 2048L;
        }

        // The included layouts are invalidated too, so a full rebind refreshes the total and badge
        // views as well.
        this.totalView.invalidateAll();
        this.timerBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // The screen still counts as pending while either included binding has work left, even
        // after this binding's own flags are clear.
        return this.totalView.hasPendingBindings() || this.timerBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 59 and 62 are routed to the two view-model setters. Any other id returns false so
        // the caller knows the variable does not belong to this layout.
        boolean variableSet = true;
        if (59 == variableId) {
            this.setTotalViewModel((IPaymentOptionsTotalViewModel) variable);
        } else if (62 == variableId) {
            this.setViewModel((IPaymentOptionsListViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setTotalViewModel(IPaymentOptionsTotalViewModel TotalViewModel) {
        this.mTotalViewModel = TotalViewModel;
        synchronized (this) {
            // Marks the total view model as replaced. In executeBindings this feeds the
            // partial-payments overlay (mask 2688) and the child total view (mask 2560).
            this.mDirtyFlags |= 512L;
        }

        this.notifyPropertyChanged(59);
        super.requestRebind();
    }

    public IPaymentOptionsTotalViewModel getTotalViewModel() {
        return this.mTotalViewModel;
    }

    public void setViewModel(IPaymentOptionsListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Marks the list view model as replaced. Every view-model-derived mask in
            // executeBindings includes 1024, so all its fields are re-read and re-registered on
            // the next bind.
            this.mDirtyFlags |= 1024L;
        }

        this.notifyPropertyChanged(62);
        super.requestRebind();
    }

    public IPaymentOptionsListViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        switch (localFieldId) {
            case 0:
                result = this.onChangeTimerBinding((LayoutBadgeBinding) object, fieldId);
                break;
            case 1:
                result = this.onChangeViewModelPaymentFormIsProcessing((ObservableBoolean) object, fieldId);
                break;
            case 2:
                result = this.onChangeViewModelPaymentFormIsPreparing((ObservableBoolean) object, fieldId);
                break;
            case 3:
                result = this.onChangeViewModelTermsAndConditionsAccepted((ObservableBoolean) object, fieldId);
                break;
            case 4:
                result = this.onChangeViewModelPaymentFormIsValid((ObservableBoolean) object, fieldId);
                break;
            case 5:
                result = this.onChangeViewModelPayButtonLabel((ObservableField) object, fieldId);
                break;
            case 6:
                result = this.onChangeViewModelTermsAndConditionsRequired((ObservableBoolean) object, fieldId);
                break;
            case 7:
                result = this.onChangeTotalViewModelPartialPaymentsToDisplay((ObservableList) object, fieldId);
                break;
            case 8:
                result = this.onChangeTotalView((LayoutPaymentOptionsTotalBinding) object, fieldId);
                break;
            default:
                result = false;
        }

        return result;
    }

    private boolean onChangeTimerBinding(LayoutBadgeBinding TimerBinding, int fieldId) {
        boolean result;
        // Only field id 0, which means the whole observable changed, marks the bit. Any other
        // field id returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                result = true;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Sets bit 2. The next bind then re-reads the processing flag, the button text, its enabled
     * state and the bottom progress bar.
     */
    private boolean onChangeViewModelPaymentFormIsProcessing(ObservableBoolean ViewModelPaymentFormIsProcessing, int fieldId) {
        boolean result;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                result = true;
            }
        } else {
            result = false;
        }

        return result;
    }

    private boolean onChangeViewModelPaymentFormIsPreparing(ObservableBoolean ViewModelPaymentFormIsPreparing, int fieldId) {
        boolean result;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                result = true;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Sets bit 8, so the checkbox state and the pay button's enabled state are recomputed. The
     * inverse listener's own write-back arrives through this path as well.
     */
    private boolean onChangeViewModelTermsAndConditionsAccepted(ObservableBoolean ViewModelTermsAndConditionsAccepted, int fieldId) {
        boolean result;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                result = true;
            }
        } else {
            result = false;
        }

        return result;
    }

    private boolean onChangeViewModelPaymentFormIsValid(ObservableBoolean ViewModelPaymentFormIsValid, int fieldId) {
        boolean result;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                result = true;
            }
        } else {
            result = false;
        }

        return result;
    }

    private boolean onChangeViewModelPayButtonLabel(ObservableField<String> ViewModelPayButtonLabel, int fieldId) {
        boolean result;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
                result = true;
            }
        } else {
            result = false;
        }

        return result;
    }

    private boolean onChangeViewModelTermsAndConditionsRequired(ObservableBoolean ViewModelTermsAndConditionsRequired, int fieldId) {
        boolean result;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
                result = true;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Registered in executeBindings under local id 7. Any change to the list marks bit 128, and
     * the overlay visibility is then recomputed.
     */
    private boolean onChangeTotalViewModelPartialPaymentsToDisplay(ObservableList<ITotalPartialPaymentViewModel> TotalViewModelPartialPaymentsToDisplay, int fieldId) {
        boolean result;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
                result = true;
            }
        } else {
            result = false;
        }

        return result;
    }

    private boolean onChangeTotalView(LayoutPaymentOptionsTotalBinding TotalView, int fieldId) {
        boolean result;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
                result = true;
            }
        } else {
            result = false;
        }

        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock. A change that arrives during the rest
            // of the pass sets fresh bits and triggers another bind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OnClickableTextClickedListenerImpl viewModelTermsClicked = null;
        boolean paymentFormIsProcessingGet = false;
        IPaymentOptionsTotalViewModel totalViewModel = this.mTotalViewModel;
        ObservableList<ITotalPartialPaymentViewModel> totalViewModelPartialPaymentsToDisplay = null;
        IPaymentOptionsListViewModel viewModel = this.mViewModel;
        boolean partialPaymentsToDisplayIsNotEmpty;
        // Runs on a full bind, a new total view model or a list change. updateRegistration moves
        // the observer to the current list or drops it when the list is null.
        if ((dirtyFlags & 2688L) != 0L) {
            if (totalViewModel != null) {
                totalViewModelPartialPaymentsToDisplay = totalViewModel.getPartialPaymentsToDisplay();
            }

            this.updateRegistration(7, totalViewModelPartialPaymentsToDisplay);
            // A null list counts as non-empty, so the overlay gets true. For example, a total view
            // model that returns no list yields true, while an empty list yields false.
            partialPaymentsToDisplayIsNotEmpty = totalViewModelPartialPaymentsToDisplay != null ? !totalViewModelPartialPaymentsToDisplay.isEmpty() : true;
        } else {
            partialPaymentsToDisplayIsNotEmpty = false;
        }

        boolean viewModelPaymentFormIsNotPreparing;
        boolean viewModelPaymentFormIsPreparingGet;
        boolean viewModelPaymentFormIsValidGet;
        ObservableBoolean viewModelPaymentFormIsProcessing;
        ObservableBoolean viewModelTermsAndConditionsRequired;
        boolean viewModelTermsAndConditionsRequiredGet;
        ObservableBoolean viewModelTermsAndConditionsAccepted;
        boolean viewModelTermsAndConditionsAcceptedGet;
        // 3198 combines the view-model bits (1024, 2048) with every list-view-model observable bit
        // except the badge and total children. Each sub-block below tests its own narrower mask so
        // that only the changed fields are read.
        if ((dirtyFlags & 3198L) != 0L) {
            if ((dirtyFlags & 3106L) != 0L) {
                if (viewModel != null) {
                    viewModelPaymentFormIsProcessing = viewModel.getPaymentFormIsProcessing();
                } else {
                    viewModelPaymentFormIsProcessing = null;
                }

                this.updateRegistration(1, viewModelPaymentFormIsProcessing);
                if (viewModelPaymentFormIsProcessing != null) {
                    paymentFormIsProcessingGet = viewModelPaymentFormIsProcessing.get();
                }

                // Records the processing outcome in extra local bits: 131072 when processing and
                // 65536 when not. Later steps read the pay-button label only in the 65536 case.
                if ((dirtyFlags & 3106L) != 0L) {
                    if (paymentFormIsProcessingGet) {
                        dirtyFlags |= 131072L;
                    } else {
                        dirtyFlags |= 65536L;
                    }
                }
            } else {
                viewModelPaymentFormIsProcessing = null;
            }

            if ((dirtyFlags & 3076L) != 0L) {
                ObservableBoolean viewModelPaymentFormIsPreparing;
                if (viewModel != null) {
                    viewModelPaymentFormIsPreparing = viewModel.getPaymentFormIsPreparing();
                } else {
                    viewModelPaymentFormIsPreparing = null;
                }

                this.updateRegistration(2, viewModelPaymentFormIsPreparing);
                if (viewModelPaymentFormIsPreparing != null) {
                    viewModelPaymentFormIsPreparingGet = viewModelPaymentFormIsPreparing.get();
                } else {
                    viewModelPaymentFormIsPreparingGet = false;
                }

                viewModelPaymentFormIsNotPreparing = !viewModelPaymentFormIsPreparingGet;
            } else {
                viewModelPaymentFormIsPreparingGet = false;
                viewModelPaymentFormIsNotPreparing = false;
            }

            // The terms click listener is rebuilt only when the view model itself changes or on a
            // full bind. A null view model leaves viewModelTermsClicked null.
            if ((dirtyFlags & 3072L) != 0L && viewModel != null) {
                if (this.termsClickedListener == null) {
                    this.termsClickedListener = new OnClickableTextClickedListenerImpl();
                }

                viewModelTermsClicked = this.termsClickedListener.setValue(viewModel);
            }

            if ((dirtyFlags & 3080L) != 0L) {
                if (viewModel != null) {
                    viewModelTermsAndConditionsAccepted = viewModel.getTermsAndConditionsAccepted();
                } else {
                    viewModelTermsAndConditionsAccepted = null;
                }

                this.updateRegistration(3, viewModelTermsAndConditionsAccepted);
                if (viewModelTermsAndConditionsAccepted != null) {
                    viewModelTermsAndConditionsAcceptedGet = viewModelTermsAndConditionsAccepted.get();
                } else {
                    viewModelTermsAndConditionsAcceptedGet = false;
                }
            } else {
                viewModelTermsAndConditionsAccepted = null;
                viewModelTermsAndConditionsAcceptedGet = false;
            }

            if ((dirtyFlags & 3162L) != 0L) {
                ObservableBoolean viewModelPaymentFormIsValid;
                if (viewModel != null) {
                    viewModelPaymentFormIsValid = viewModel.getPaymentFormIsValid();
                } else {
                    viewModelPaymentFormIsValid = null;
                }

                this.updateRegistration(4, viewModelPaymentFormIsValid);
                if (viewModelPaymentFormIsValid != null) {
                    viewModelPaymentFormIsValidGet = viewModelPaymentFormIsValid.get();
                } else {
                    viewModelPaymentFormIsValidGet = false;
                }

                // Splits on validity: 8192 when valid and 4096 when not. Only 8192 leads to the
                // processing check below, which can make the button enabled.
                if ((dirtyFlags & 3162L) != 0L) {
                    if (viewModelPaymentFormIsValidGet) {
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }
            } else {
                viewModelPaymentFormIsValidGet = false;
            }

            if ((dirtyFlags & 3136L) != 0L) {
                if (viewModel != null) {
                    viewModelTermsAndConditionsRequired = viewModel.getTermsAndConditionsRequired();
                } else {
                    viewModelTermsAndConditionsRequired = null;
                }

                this.updateRegistration(6, viewModelTermsAndConditionsRequired);
                if (viewModelTermsAndConditionsRequired != null) {
                    viewModelTermsAndConditionsRequiredGet = viewModelTermsAndConditionsRequired.get();
                } else {
                    viewModelTermsAndConditionsRequiredGet = false;
                }
            } else {
                viewModelTermsAndConditionsRequiredGet = false;
                viewModelTermsAndConditionsRequired = null;
            }
        } else {
            viewModelTermsAndConditionsRequiredGet = false;
            viewModelTermsAndConditionsAccepted = null;
            viewModelPaymentFormIsProcessing = null;
            viewModelTermsAndConditionsRequired = null;
            viewModelTermsAndConditionsAcceptedGet = false;
            paymentFormIsProcessingGet = false;
            viewModelPaymentFormIsNotPreparing = false;
            viewModelPaymentFormIsPreparingGet = false;
            viewModelPaymentFormIsValidGet = false;
        }

        boolean paymentFormIsValidAndNotProcessing;
        // Reached only when the form is valid. Processing is read again here because its own block
        // may have been skipped. For example, if only bit 16 changed, mask 3106 was false and
        // processing was never read.
        if ((dirtyFlags & 8192L) != 0L) {
            if (viewModel != null) {
                viewModelPaymentFormIsProcessing = viewModel.getPaymentFormIsProcessing();
            }

            this.updateRegistration(1, viewModelPaymentFormIsProcessing);
            if (viewModelPaymentFormIsProcessing != null) {
                paymentFormIsProcessingGet = viewModelPaymentFormIsProcessing.get();
            }

            if ((dirtyFlags & 3106L) != 0L) {
                if (paymentFormIsProcessingGet) {
                    dirtyFlags |= 131072L;
                } else {
                    dirtyFlags |= 65536L;
                }
            }

            paymentFormIsValidAndNotProcessing = !paymentFormIsProcessingGet;
        } else {
            paymentFormIsValidAndNotProcessing = false;
        }

        // Combines the two checks: valid and not processing. Bit 32768 marks the case that can
        // enable the button, and 16384 marks the case that cannot.
        if ((dirtyFlags & 3162L) != 0L) {
            if (!viewModelPaymentFormIsValidGet) {
                paymentFormIsValidAndNotProcessing = false;
            }

            if ((dirtyFlags & 3162L) != 0L) {
                if (paymentFormIsValidAndNotProcessing) {
                    dirtyFlags |= 32768L;
                } else {
                    dirtyFlags |= 16384L;
                }
            }
        } else {
            paymentFormIsValidAndNotProcessing = false;
        }

        boolean viewModelTermsAndConditionsNotRequired;
        String viewModelPayButtonLabelGet;
        // The label is needed only when not processing (65536), and the terms-required flag is
        // read again only when the form is valid and not processing (32768).
        if ((dirtyFlags & 98304L) != 0L) {
            if ((dirtyFlags & 65536L) != 0L) {
                ObservableField<String> viewModelPayButtonLabel;
                if (viewModel != null) {
                    viewModelPayButtonLabel = viewModel.getPayButtonLabel();
                } else {
                    viewModelPayButtonLabel = null;
                }

                this.updateRegistration(5, viewModelPayButtonLabel);
                if (viewModelPayButtonLabel != null) {
                    viewModelPayButtonLabelGet = viewModelPayButtonLabel.get();
                } else {
                    viewModelPayButtonLabelGet = null;
                }
            } else {
                viewModelPayButtonLabelGet = null;
            }

            if ((dirtyFlags & 32768L) != 0L) {
                if (viewModel != null) {
                    viewModelTermsAndConditionsRequired = viewModel.getTermsAndConditionsRequired();
                }

                this.updateRegistration(6, viewModelTermsAndConditionsRequired);
                if (viewModelTermsAndConditionsRequired != null) {
                    viewModelTermsAndConditionsRequiredGet = viewModelTermsAndConditionsRequired.get();
                }

                viewModelTermsAndConditionsNotRequired = !viewModelTermsAndConditionsRequiredGet;
                // Records 524288 when terms are not required and 262144 when they are. Only the
                // 262144 case needs the accepted flag below.
                if ((dirtyFlags & 32768L) != 0L) {
                    if (viewModelTermsAndConditionsNotRequired) {
                        dirtyFlags |= 524288L;
                    } else {
                        dirtyFlags |= 262144L;
                    }
                }
            } else {
                viewModelTermsAndConditionsNotRequired = false;
            }
        } else {
            viewModelPayButtonLabelGet = null;
            viewModelTermsAndConditionsNotRequired = false;
        }

        // The label is hidden while the payment is processing
        String payNowButtonText = (dirtyFlags & 3106L) != 0L ? (paymentFormIsProcessingGet ? "" : viewModelPayButtonLabelGet) : null;
        // The accepted flag is read here only when terms are required, because otherwise
        // acceptance cannot affect the button.
        if ((dirtyFlags & 262144L) != 0L) {
            if (viewModel != null) {
                viewModelTermsAndConditionsAccepted = viewModel.getTermsAndConditionsAccepted();
            }

            this.updateRegistration(3, viewModelTermsAndConditionsAccepted);
            if (viewModelTermsAndConditionsAccepted != null) {
                viewModelTermsAndConditionsAcceptedGet = viewModelTermsAndConditionsAccepted.get();
            }
        }

        // The button is enabled when valid, not processing, and terms either not required or
        // accepted. Trace: valid, idle, required and unticked gives false. Ticking sets bit 8, and
        // the next pass gives true.
        boolean payNowButtonEnabled = (dirtyFlags & 32768L) != 0L ? (viewModelTermsAndConditionsNotRequired ? true : viewModelTermsAndConditionsAcceptedGet) : false;
        if ((dirtyFlags & 3162L) != 0L) {
            if (!paymentFormIsValidAndNotProcessing) {
                payNowButtonEnabled = false;
            }
        } else {
            payNowButtonEnabled = false;
        }

        // The list and its progress bar are driven by opposite values of the preparing flag.
        if ((dirtyFlags & 3076L) != 0L) {
            Bindings.bindVisibility(this.list, viewModelPaymentFormIsNotPreparing);
            Bindings.bindVisibility(this.progressBar, viewModelPaymentFormIsPreparingGet);
        }

        if ((dirtyFlags & 2688L) != 0L) {
            Bindings.bindVisibility(this.overlayView, partialPaymentsToDisplayIsNotEmpty);
        }

        // 3074 covers only processing and view-model changes. The bottom bar tracks processing
        // directly, independent of validity.
        if ((dirtyFlags & 3074L) != 0L) {
            Bindings.bindVisibility(this.bottomProgressBar, paymentFormIsProcessingGet);
        }

        if ((dirtyFlags & 3162L) != 0L) {
            this.payNowButton.setEnabled(payNowButtonEnabled);
        }

        // Listeners are attached only on the full-invalidation bit, so they are set once per
        // invalidateAll rather than on every change.
        if ((dirtyFlags & 2048L) != 0L) {
            this.payNowButton.setOnClickListener(this.payNowClickListener);
            CompoundButtonBindingAdapter.setListeners(this.termsCheckbox, null, this.termsCheckboxAttrChanged);
        }

        if ((dirtyFlags & 3106L) != 0L) {
            TextViewBindingAdapter.setText(this.payNowButton, payNowButtonText);
        }

        // Pushes the model's accepted value into the checkbox. A null view model or field unticks
        // it.
        if ((dirtyFlags & 3080L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.termsCheckbox, viewModelTermsAndConditionsAcceptedGet);
        }

        if ((dirtyFlags & 3136L) != 0L) {
            Bindings.bindVisibility(this.termsContainer, viewModelTermsAndConditionsRequiredGet);
        }

        if ((dirtyFlags & 3072L) != 0L) {
            // Rebuilt only when the view model changes. Two string resources are passed along with
            // the listener, which is null when there is no view model.
            Bindings.clickableText(this.termsText, this.termsText.getResources().getString(2131690243),
                    this.termsText.getResources().getString(2131690290), viewModelTermsClicked);
        }

        // The child total binding receives the view model only on a full bind or a
        // total-view-model change.
        if ((dirtyFlags & 2560L) != 0L) {
            this.totalView.setViewModel(totalViewModel);
        }

        // The children are executed after this binding's own views are written, which also flushes
        // any pending changes they had.
        this.executeBindingsOn(this.totalView);
        this.executeBindingsOn(this.timerBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The source id is not checked because the pay button is the only click source. Clicks
        // made while there is no view model are ignored.
        IPaymentOptionsListViewModel viewModel = this.mViewModel;
        if ((viewModel != null ? 1 : 0) != 0) {
            viewModel.payNow();
        }

    }

    public static FragmentPaymentOptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Each overload without a DataBindingComponent falls back to the default component before
        // delegating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPaymentOptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentPaymentOptionsBinding) DataBindingUtil.inflate(inflater, 2131427515, root, attachToRoot, bindingComponent);
    }

    public static FragmentPaymentOptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPaymentOptionsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then binds the result through the tag
        // check in bind.
        return bind(inflater.inflate(2131427515, (ViewGroup) null, false), bindingComponent);
    }

    public static FragmentPaymentOptionsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPaymentOptionsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry the layout's tag. Any other tag, or none, throws instead of
        // binding views of the wrong shape.
        if (!"layout/fragment_payment_options_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentPaymentOptionsBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new IncludedLayouts(12);
        // At the root slot 0, two layouts are included into binding slots 9 and 10, each with its
        // layout resource id.
        sIncludes.setIncludes(0, new String[]{"layout_payment_options_total", "layout_badge"}, new int[]{9, 10}, new int[]{2131427549, 2131427535});
        sViewsWithIds = new SparseIntArray();
        // Maps one view id to slot 11, the partial-payments list, so mapBindings can find it
        // without a tag.
        sViewsWithIds.put(2131297092, 11);
    }

    public static class OnClickableTextClickedListenerImpl implements Bindings.OnClickableTextClickedListener {
        private IPaymentOptionsListViewModel value;

        /**
         * Returns null for a null view model, so the binding passes no listener rather than one
         * that would call through a null reference.
         */
        public OnClickableTextClickedListenerImpl setValue(IPaymentOptionsListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick() {
            // Forwards to the view model stored by the most recent setValue.
            this.value.termsClicked();
        }
    }
}
