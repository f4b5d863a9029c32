/*
 * Wraps the delivery-seats layout, whose root linear layout holds one included seat-entry layout
 * with its own child binding, and passes this binding's view model down to that child. A caller
 * gets an instance from inflate or bind and then calls setModel, which stores the model, sets a
 * dirty bit and asks for a rebind. The later executeBindings hands the model to the child and then
 * runs the child's bindings. Every method that later touches the dirty flags does so under the
 * binding's own lock.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;

/**
 * Binds the in-seat delivery component: the seat entry is included and gets this layout's model.
 */
public class FragmentComponentConcessionDeliverySeatsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The included-layout table is sized for the two binding slots: slot 0, the root, contains
        // the layout named manual_seat_input, which is mapped into slot 1 and inflated from
        // R.layout.manual_seat_input.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"manual_seat_input"}, new int[] {1}, new int[] {R.layout.manual_seat_input});
        // No view is looked up by id here; the only child reached is the included layout in slot
        // 1.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final ManualSeatInputBinding manualSeatInput;
    /**
     * Root linear layout in slot 0, kept so its lookup tag can be cleared in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private nz.co.garlerex.android.movie.abc.feature.concessions.seat.ManualSeatSelectionViewModel mModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentComponentConcessionDeliverySeatsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The trailing 0 means this binding registers no observable fields of its own, so
        // onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // Fills a two-slot array from the views under root: the root at index 0 and the included
        // binding at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root for lookup; setRootTag below then ties this binding
        // to the root view.
        this.mboundView0.setTag(null);
        this.manualSeatInput = (ManualSeatInputBinding) bindings[1];
        // Marks the included binding as contained, so its rebind requests go through this binding.
        setContainedBinding(this.manualSeatInput);
        setRootTag(root);
        // Replaces the all-ones start value with just the invalidate bit, so the first
        // executeBindings pushes the model into the child even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything is stale, and bit 0x1 is set only by setModel; the 0x3
                // mask in executeBindings covers both.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so its own views are refreshed the next time it is run
        // from executeBindings.
        manualSeatInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the one from the constructor, counts as pending; the flags
            // drop to zero only inside executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still waiting in the included binding counts as pending here, because
        // executeBindings runs the child as well.
        if (manualSeatInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable is accepted; for any other id the value is ignored and false is
        // returned. A null value goes straight to setModel.
        if (BR.model == variableId) {
            setModel((nz.co.garlerex.android.movie.abc.feature.concessions.seat.ManualSeatSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable nz.co.garlerex.android.movie.abc.feature.concessions.seat.ManualSeatSelectionViewModel Model) {
        // The field is written before the dirty bit is set, so the rebind that reads mModel sees
        // the new value.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The binding is itself observable, so listeners on BR.model hear about the new model.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public nz.co.garlerex.android.movie.abc.feature.concessions.seat.ManualSeatSelectionViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a setModel that arrives while
            // bindings run sets a fresh bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.concessions.seat.ManualSeatSelectionViewModel model = mModel;
        // Example: after only setModel, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the child
        // gets the model; after invalidateAll it is 0x2, and the child gets whatever mModel holds,
        // null included.
        if ((dirtyFlags & 0x3L) != 0) {
            this.manualSeatInput.setModel(model);
        }
        // Runs outside the mask check, so pending work in the child is carried out on every pass
        // of this binding.
        executeBindingsOn(manualSeatInput);
    }

    @NonNull
    public static FragmentComponentConcessionDeliverySeatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component set globally in DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentComponentConcessionDeliverySeatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // DataBindingUtil inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns its binding.
        return DataBindingUtil.<FragmentComponentConcessionDeliverySeatsBinding>inflate(inflater, R.layout.fragment_component_concession_delivery_seats, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentComponentConcessionDeliverySeatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentComponentConcessionDeliverySeatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the view is left unattached; it then goes through bind and
        // its tag check.
        return bind(inflater.inflate(R.layout.fragment_component_concession_delivery_seats, null, false), component);
    }
    @NonNull
    public static FragmentComponentConcessionDeliverySeatsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentComponentConcessionDeliverySeatsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries the tag
        // layout/fragment_component_concession_delivery_seats_0. Any other view, or one with no
        // tag, fails with a RuntimeException that names the tag it found.
        if (!"layout/fragment_component_concession_delivery_seats_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentComponentConcessionDeliverySeatsBinding(bindingComponent, view);
    }
}
