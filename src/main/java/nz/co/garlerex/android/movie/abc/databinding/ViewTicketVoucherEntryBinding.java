/*
 * Binds a voucher entry layout (barcode and PIN fields, add and scan buttons, progress bar, list)
 * to a TicketVoucherEntryViewModelImpl and a progress flag. Setters and observable callbacks only
 * set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * and updates only the views whose inputs changed. Edits typed into the two text fields flow back
 * into the view model's barcode and pin fields through the two inverse listeners, giving two-way
 * binding. Instances come from the static inflate and bind methods, which require the root view to
 * carry the layout's binding tag.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.ObservableBoolean;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryViewModelImpl;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;

public class ViewTicketVoucherEntryBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button addButton;
    public final TextInputEditText barcode;
    public final TextInputLayout barcodeLayout;
    public final FrameLayout controlLayout;
    public final RecyclerView list;
    public final TextInputEditText pin;
    public final TextInputLayout pinLayout;
    public final ProgressBar progress;
    public final ImageButton scanButton;
    private boolean mProgressBarEnabled;
    /**
     * Bit meanings: 1 pin-required flag, 2 pin text, 4 barcode text, 8 view model replaced or
     * fully changed, 16 progress flag, 32 view model property 2, 64 full invalidation. Each mask
     * in executeBindings includes 64, so a full invalidation runs every block.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;
    TicketVoucherEntryViewModelImpl mViewModel;
    /**
     * Pushes the barcode field's current text into viewModel.barcode; does nothing while no view
     * model, or no barcode field, is set.
     */
    private InverseBindingListener barcodeTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean viewModelBarcodeNotNull = false;
            String barcodeTextTo = TextViewBindingAdapter.getTextString(barcode);

            TicketVoucherEntryViewModelImpl viewModel = mViewModel;
            viewModelBarcodeNotNull = (viewModel != null);
            if (viewModelBarcodeNotNull) {
                ValidatedObservableField<String> viewModelBarcode = viewModel.barcode;

                viewModelBarcodeNotNull = (viewModelBarcode != null);
                if (viewModelBarcodeNotNull) {
                    viewModelBarcode.set(barcodeTextTo);
                }
            }
        }
    };
    /**
     * Same as the barcode listener but for the pin field and viewModel.pin.
     */
    private InverseBindingListener pinTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean viewModelPinNotNull = false;
            String pinTextTo = TextViewBindingAdapter.getTextString(pin);

            TicketVoucherEntryViewModelImpl viewModel = mViewModel;
            viewModelPinNotNull = (viewModel != null);
            if (viewModelPinNotNull) {
                ValidatedObservableField<String> viewModelPin = viewModel.pin;

                viewModelPinNotNull = (viewModelPin != null);
                if (viewModelPinNotNull) {
                    viewModelPin.set(pinTextTo);
                }
            }
        }
    };

    public ViewTicketVoucherEntryBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of observable local field ids, 0 to 3, that onFieldChange dispatches
        // on.
        super(bindingComponent, root, 4);
        // Ten slots are filled; the ids in sViewsWithIds supply slots 6 to 9, and views whose
        // binding tag is cleared below fill the other slots.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        addButton = (Button) bindings[5];
        addButton.setTag(null);
        barcode = (TextInputEditText) bindings[1];
        barcode.setTag(null);
        barcodeLayout = (TextInputLayout) bindings[6];
        controlLayout = (FrameLayout) bindings[7];
        list = (RecyclerView) bindings[9];
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        pin = (TextInputEditText) bindings[3];
        pin.setTag(null);
        pinLayout = (TextInputLayout) bindings[2];
        pinLayout.setTag(null);
        progress = (ProgressBar) bindings[8];
        scanButton = (ImageButton) bindings[4];
        scanButton.setTag(null);
        setRootTag(root);
        // Forces a first full binding, which also attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 64 already selects every update.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * 41 and 62 are the ids that the two setters also pass to notifyPropertyChanged; any other id
     * leaves the binding untouched and returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            setProgressBarEnabled((Boolean) variable);
        } else if (62 == variableId) {
            setViewModel((TicketVoucherEntryViewModelImpl) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setProgressBarEnabled(boolean ProgressBarEnabled) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.mProgressBarEnabled = ProgressBarEnabled;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    public boolean getProgressBarEnabled() {
        return this.mProgressBarEnabled;
    }

    public void setViewModel(TicketVoucherEntryViewModelImpl ViewModel) {
        // Moves the observation at local field 3 to the new view model, so changes from the old
        // one stop marking this binding dirty.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public TicketVoucherEntryViewModelImpl getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so each case matches the
        // observable registered there.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsVoucherPinRequired((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelPin((ValidatedObservableField) object, fieldId);
            case 2:
                return onChangeViewModelBarcode((ValidatedObservableField) object, fieldId);
            case 3:
                return onChangeViewModel((TicketVoucherEntryViewModelImpl) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelIsVoucherPinRequired(ObservableBoolean ViewModelIsVoucherPinRequired, int fieldId) {
        // Only property id 0, a whole-object change, marks the flag dirty; other ids are ignored
        // and return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelPin(ValidatedObservableField<String> ViewModelPin, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelBarcode(ValidatedObservableField<String> ViewModelBarcode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModel(TicketVoucherEntryViewModelImpl ViewModel, int fieldId) {
        // Id 0 sets bit 8, which refreshes everything read from the view model. Id 2 sets bit 32,
        // which appears only in masks 111 and 104, so only the add button's alpha and enabled
        // state are recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 2) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        boolean isBarcodeRequired;
        long dirtyFlags;
        int videoScanningInt;
        int pinRequired = 0;
        int pinRequiredInt;
        float alpha;
        boolean isBarcodeRequired2;
        String pinText;
        String barcodeText;
        ValidatedObservableField<String> viewModelPin;
        ValidatedObservableField<String> viewModelBarcode;
        // Takes the bits and clears them under the lock, so a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean scanning = this.mProgressBarEnabled;
        TicketVoucherEntryViewModelImpl viewModel = this.mViewModel;
        // Mask 80 is bits 64 and 16, a full invalidation or a progress change.
        if ((80 & dirtyFlags) != 0) {
            if ((80 & dirtyFlags) != 0) {
                if (scanning) {
                    j = 4096;
                } else {
                    j = 2048;
                }
                dirtyFlags |= j;
            }
            // 8 and 0 are View.GONE and View.VISIBLE: while scanning, the add button is hidden and
            // the scan button is disabled.
            if (scanning) {
                videoScanningInt = 8;
            } else {
                videoScanningInt = 0;
            }
            if (!scanning) {
                isBarcodeRequired = true;
            } else {
                isBarcodeRequired = false;
            }
        } else {
            // These defaults are never applied, because the block that would use them also tests
            // mask 80.
            isBarcodeRequired = false;
            videoScanningInt = 0;
        }
        // Mask 111 covers every view-model-derived bit (1, 2, 4, 8, 32, 64); when none is set, all
        // derived values keep inert defaults and their update blocks below are skipped.
        if ((111 & dirtyFlags) != 0) {
            if ((73 & dirtyFlags) != 0) {
                ObservableBoolean viewModelIsVoucherPinRequired;
                if (viewModel != null) {
                    viewModelIsVoucherPinRequired = viewModel.isVoucherPinRequired;
                } else {
                    viewModelIsVoucherPinRequired = null;
                }
                // Registration at slot 0 is replaced on every pass, so after a view model swap the
                // new ObservableBoolean is the one observed; a null view model yields null and no
                // observation.
                updateRegistration(0, viewModelIsVoucherPinRequired);
                boolean isPinRequired;
                if (viewModelIsVoucherPinRequired != null) {
                    isPinRequired = viewModelIsVoucherPinRequired.get();
                } else {
                    isPinRequired = false;
                }
                if ((73 & dirtyFlags) != 0) {
                    if (isPinRequired) {
                        j = 256;
                    } else {
                        j = 128;
                    }
                    dirtyFlags |= j;
                    if (isPinRequired) {
                        j = 16384;
                    } else {
                        j = 8192;
                    }
                    dirtyFlags |= j;
                }
                // 5 and 2 are EditorInfo IME_ACTION_NEXT and IME_ACTION_GO. For example, with a
                // PIN required the barcode keyboard offers Next and pinLayout is visible (0);
                // without one it offers Go and pinLayout is gone (8).
                if (isPinRequired) {
                    pinRequired = 5;
                } else {
                    pinRequired = 2;
                }
                pinRequiredInt = isPinRequired ? 0 : 8;
            } else {
                pinRequiredInt = 0;
            }
            // Mask 74 is bits 64, 8 and 2: a full rebind, a new view model, or a change of the pin
            // field.
            if ((74 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelPin = viewModel.pin;
                } else {
                    viewModelPin = null;
                }
                updateRegistration(1, viewModelPin);
                if (viewModelPin != null) {
                    pinText = viewModelPin.get();
                } else {
                    pinText = null;
                }
            } else {
                pinText = null;
            }
            // Mask 104 is bits 64, 32 and 8; the add button is shown at full opacity (1.0) when
            // getAddButtonEnabled returns true and dimmed to 0.3 otherwise.
            if ((104 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    isBarcodeRequired2 = viewModel.getAddButtonEnabled();
                } else {
                    isBarcodeRequired2 = false;
                }
                if ((104 & dirtyFlags) != 0) {
                    if (isBarcodeRequired2) {
                        j = 1024;
                    } else {
                        j = 512;
                    }
                    dirtyFlags |= j;
                }
                if (isBarcodeRequired2) {
                    alpha = 1.0f;
                } else {
                    alpha = 0.3f;
                }
            } else {
                // The 0.0 alpha is never applied; the alpha update below runs only under the same
                // mask 104.
                isBarcodeRequired2 = false;
                alpha = 0.0f;
            }
            // Mask 76 is bits 64, 8 and 4, the barcode counterpart of the pin block.
            if ((76 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelBarcode = viewModel.barcode;
                } else {
                    viewModelBarcode = null;
                }
                updateRegistration(2, viewModelBarcode);
                if (viewModelBarcode != null) {
                    barcodeText = viewModelBarcode.get();
                } else {
                    barcodeText = null;
                }
            } else {
                barcodeText = null;
            }
        } else {
            pinRequiredInt = 0;
            pinText = null;
            isBarcodeRequired2 = false;
            alpha = 0.0f;
            barcodeText = null;
            pinRequired = 0;
        }
        if ((104 & dirtyFlags) != 0) {
            // View.setAlpha needs API level 11, so older devices keep full opacity and only the
            // enabled state changes.
            if (getBuildSdkInt() >= 11) {
                this.addButton.setAlpha(alpha);
            }
            Bindings.setEnabled(this.addButton, isBarcodeRequired2);
        }
        if ((80 & dirtyFlags) != 0) {
            this.addButton.setVisibility(videoScanningInt);
            Bindings.setEnabled(this.scanButton, isBarcodeRequired);
        }
        if ((76 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.barcode, barcodeText);
        }
        if ((73 & dirtyFlags) != 0) {
            // setImeOptions is guarded for API level 3 and above.
            if (getBuildSdkInt() >= 3) {
                this.barcode.setImeOptions(pinRequired);
            }
            this.pinLayout.setVisibility(pinRequiredInt);
        }
        // Watchers are attached only on a full invalidation, which the constructor triggers, so
        // each field gets its inverse listener once rather than on every rebind.
        if ((64 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.barcode, null, null, null, this.barcodeTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.pin, null, null, null, this.pinTextAttrChanged);
        }
        if ((74 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.pin, pinText);
        }
    }

    public static ViewTicketVoucherEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewTicketVoucherEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which may attach the result to root when attachToRoot
        // is true.
        return (ViewTicketVoucherEntryBinding) DataBindingUtil.inflate(inflater, 2131427690, root, attachToRoot, bindingComponent);
    }

    public static ViewTicketVoucherEntryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewTicketVoucherEntryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then binds, so the tag check in bind applies.
        return bind(inflater.inflate(2131427690, null, false), bindingComponent);
    }

    public static ViewTicketVoucherEntryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewTicketVoucherEntryBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag is checked before construction; a view from another layout, or one without
        // this tag, gets a RuntimeException showing the tag found.
        if ("layout/view_ticket_voucher_entry_0".equals(view.getTag())) {
            return new ViewTicketVoucherEntryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // No included layouts are bound.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put maps a view id to its slot in the bindings array; these four views carry no
        // binding expressions and are found by id.
        sViewsWithIds.put(2131296323, 6);
        sViewsWithIds.put(2131296456, 7);
        sViewsWithIds.put(2131297115, 8);
        sViewsWithIds.put(2131296867, 9);
    }
}
