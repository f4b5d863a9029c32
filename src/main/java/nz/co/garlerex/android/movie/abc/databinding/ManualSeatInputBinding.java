/*
 * Binds a manual row-and-seat entry form to a ManualSeatSelectionViewModel. The model's isVisible
 * flag shows the input group and hides the note, or the reverse. Its two TextWatchers are attached
 * to the row and seat edit texts, and two observable label fields supply their text. setModel
 * raises bit 0x4. The label fields are registered as observed slots 0 and 1, so their own changes
 * come back through onFieldChange as bits 0x1 and 0x2. executeBindings recomputes only the parts
 * whose bits are set, and it swaps out the watchers it bound before.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.seat.ManualSeatSelectionViewModel;
import nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;

public class ManualSeatInputBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView fragmentWizardSeatSelectNote;
    public final EditText manualSeatInputEdittextRow;
    public final EditText manualSeatInputEdittextSeat;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    // variables
    private ManualSeatSelectionViewModel mModel;
    /**
     * These are the watchers currently attached by this binding. They are kept so that the next
     * pass removes exactly them before it adds the model's new ones; both start as null.
     */
    private TextWatcher mBoundRowWatcher;
    private TextWatcher mBoundSeatWatcher;

    /**
     * Bit 0x1 is the seat label value, 0x2 the row label value, 0x4 the model and 0x8 the full
     * refresh; -1 keeps a pass pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ManualSeatInputBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observed-field slots, which are filled by the updateRegistration
        // calls for slots 0 and 1 in executeBindings.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.fragmentWizardSeatSelectNote = (TextView) bindings[4];
        this.fragmentWizardSeatSelectNote.setTag(null);
        this.manualSeatInputEdittextRow = (EditText) bindings[2];
        this.manualSeatInputEdittextRow.setTag(null);
        this.manualSeatInputEdittextSeat = (EditText) bindings[3];
        this.manualSeatInputEdittextSeat.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full refresh sets only 0x8. This bit falls inside the 0xc, 0xd and 0xe masks, so
            // every view is recomputed.
            mDirtyFlags = 8;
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
        // Only this id is accepted; a value that is not a ManualSeatSelectionViewModel throws
        // ClassCastException, and any other id returns false.
        if (35 == variableId) {
            setModel((ManualSeatSelectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(ManualSeatSelectionViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // The model bit re-reads everything: the visibility flag, the watchers and both label
            // fields, since each mask includes 0x4.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    public ManualSeatSelectionViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // These slot numbers match updateRegistration in executeBindings, where slot 0 is the
            // seat label and slot 1 the row label.
            case 0:
                return onChangeModelSeatLabel((ValidatedObservableField) object, fieldId);
            case 1:
                return onChangeModelRowLabel((ValidatedObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelSeatLabel(ValidatedObservableField<String> ModelSeatLabel, int fieldId) {
        switch (fieldId) {
            // any property of the field changed
            case 0: {
                // Field id 0 means the whole observable value changed; only then is the seat bit
                // raised and true returned to mark the binding dirty. Other field ids return
                // false.
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelRowLabel(ValidatedObservableField<String> ModelRowLabel, int fieldId) {
        switch (fieldId) {
            // any property of the field changed
            case 0: {
                // This works the same way for the row label, but raises bit 0x2.
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared under the lock; changes to the labels or model after
            // this point schedule another pass.
            mDirtyFlags = 0;
        }
        int ModelTextWatcherNotClickedVISIBLEANDROIDVISIBILITYGONE = 0;
        int ModelTextWatcherClickedVISIBLEANDROIDVISIBILITYGONE = 0;
        ManualSeatSelectionViewModel Model = mModel;
        TextWatcher ModelTextWatcherClicked = null;
        java.lang.String ModelRowLabelGet = null;
        java.lang.String ModelSeatLabelGet = null;
        boolean ModelIsClicked = false;
        TextWatcher ModelTextWatcherNotClicked = null;
        ValidatedObservableField<String> ModelSeatLabel = null;
        ValidatedObservableField<String> ModelRowLabel = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // The mask 0xc covers the model bit or the full refresh. For example, isVisible() true
            // gives the input group VISIBLE and the note GONE, and false gives the reverse. With a
            // null model the flag stays false and both watchers stay null, so the note shows and
            // the inputs are hidden.
            if ((dirtyFlags & 0xcL) != 0) {
                if (Model != null) {
                    // read Model.getSeatWatcher()
                    ModelTextWatcherClicked = Model.getSeatWatcher();
                    // read Model.getRowWatcher()
                    ModelTextWatcherNotClicked = Model.getRowWatcher();
                    // read Model.isVisible()
                    ModelIsClicked = Model.isVisible();
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (ModelIsClicked) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                    if (ModelIsClicked) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // read Model.isVisible() ? View.VISIBLE : View.GONE
                ModelTextWatcherClickedVISIBLEANDROIDVISIBILITYGONE = ModelIsClicked ? View.VISIBLE : View.GONE;
                // read Model.isVisible() ? View.GONE : View.VISIBLE
                ModelTextWatcherNotClickedVISIBLEANDROIDVISIBILITYGONE = ModelIsClicked ? View.GONE : View.VISIBLE;
            }
            // The mask 0xd covers the seat bit, the model bit or the full refresh. Slot 0 is
            // registered again on each of these passes, so after a model swap the binding observes
            // the new model's seat field.
            if ((dirtyFlags & 0xdL) != 0) {


                if (Model != null) {
                    // read Model.SeatLabel
                    ModelSeatLabel = Model.getSeatLabel();
                }
                updateRegistration(0, ModelSeatLabel);


                if (ModelSeatLabel != null) {
                    // read Model.SeatLabel.get()
                    ModelSeatLabelGet = ModelSeatLabel.get();
                }
            }
            // The mask 0xe covers the row bit, the model bit or the full refresh, and slot 1 is
            // registered again for the row label field in the same way.
            if ((dirtyFlags & 0xeL) != 0) {


                if (Model != null) {
                    // read Model.RowLabel
                    ModelRowLabel = Model.getRowLabel();
                }
                updateRegistration(1, ModelRowLabel);


                if (ModelRowLabel != null) {
                    // read Model.RowLabel.get()
                    ModelRowLabelGet = ModelRowLabel.get();
                }
            }
        }
        // The old watchers are removed before the new ones are added; without this, a model swap
        // would leave the previous model's watchers firing on every edit.
        if ((dirtyFlags & 0xcL) != 0) {
            this.fragmentWizardSeatSelectNote.setVisibility(ModelTextWatcherNotClickedVISIBLEANDROIDVISIBILITYGONE);
            this.manualSeatInputEdittextRow.removeTextChangedListener(mBoundRowWatcher);
            this.manualSeatInputEdittextSeat.removeTextChangedListener(mBoundSeatWatcher);
            mBoundRowWatcher = ModelTextWatcherNotClicked;
            mBoundSeatWatcher = ModelTextWatcherClicked;
            this.manualSeatInputEdittextRow.addTextChangedListener(ModelTextWatcherNotClicked);
            this.manualSeatInputEdittextSeat.addTextChangedListener(ModelTextWatcherClicked);
            this.mboundView1.setVisibility(ModelTextWatcherClickedVISIBLEANDROIDVISIBILITYGONE);
        }
        // When the model bit is also set, the watchers are already swapped at this point, so any
        // text change written here reaches the new model's watchers and not the old ones.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.manualSeatInputEdittextRow, ModelRowLabelGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A seat-label change alone (0x1) writes only the seat text. It leaves the row text,
            // the watchers and the visibility untouched.
            TextViewBindingAdapter.setText(this.manualSeatInputEdittextSeat, ModelSeatLabelGet);
        }
    }

    public static ManualSeatInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ManualSeatInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ManualSeatInputBinding) DataBindingUtil.inflate(inflater, R.layout.manual_seat_input, root, attachToRoot, bindingComponent);
    }

    public static ManualSeatInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ManualSeatInputBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.manual_seat_input, null, false), bindingComponent);
    }

    public static ManualSeatInputBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ManualSeatInputBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not inflated from this layout is rejected with an exception that shows the tag
        // found.
        if ("layout/manual_seat_input_0".equals(view.getTag())) {
            return new ManualSeatInputBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
