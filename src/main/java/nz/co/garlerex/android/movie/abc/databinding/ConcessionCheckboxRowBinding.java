/*
 * Wraps a concession checkbox row whose slot 1 container includes a selection_detail layout, held
 * as the child binding concessionSelectionInformation. The row has no variables of its own.
 * invalidateAll, hasPendingBindings and executeBindings each pass through to the child, so
 * refreshing the row also refreshes the included detail. The checkbox and divider are only looked
 * up and are never written here.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import nz.co.garlerex.android.movie.abc.R;

public class ConcessionCheckboxRowBinding extends android.databinding.ViewDataBinding {
    /**
     * Sized for the 5 slots of the row. The include entry says that the view in slot 1 holds the
     * selection_detail include, and that the include fills slot 2 with that layout's binding.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            new android.databinding.ViewDataBinding.IncludedLayouts(5);
    static {
        sIncludes.setIncludes(1, new String[]  {"selection_detail"}, new int[]  {2}, new int[]  {R.layout.selection_detail});
    }
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The checkbox and divider are located by id into slots 3 and 4, because they have no
        // tags.
        sViewsWithIds.put(R.id.checkbox, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }
    // views
    public final android.view.View divider;
    public final android.widget.CheckBox checkbox;
    public final SelectionDetailBinding concessionSelectionInformation;
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private long mDirtyFlags = -1L;

    public ConcessionCheckboxRowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Registers one observed field, which the child binding occupies as local field 0; that is
        // the localFieldId onFieldChange switches on.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.checkbox = (android.widget.CheckBox) bindings[3];
        this.concessionSelectionInformation = (SelectionDetailBinding) bindings[2];
        // Links the child binding to this one, so the child's changes are reported back through
        // onFieldChange.
        setContainedBinding(this.concessionSelectionInformation);
        this.divider = (android.view.View) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full refresh of the row also re-runs every
        // binding of the included layout.
        concessionSelectionInformation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending while either its own bits or the child's are set.
        if (concessionSelectionInformation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id without storing anything, because this layout declares no
        // variables to assign.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the child binding, is handled. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeConcessionSelectionInformation((SelectionDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConcessionSelectionInformation(SelectionDetailBinding ConcessionSelectionInformation, int fieldId) {
        // Field id 0 sets bit 0x1 and reports the change as handled; any other field id of the
        // child is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, because no view in this row depends on them.
        // All remaining work belongs to the child.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child binding's pending bindings as part of this pass.
        executeBindingsOn(concessionSelectionInformation);
    }
    public static ConcessionCheckboxRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ConcessionCheckboxRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ConcessionCheckboxRowBinding)android.databinding.DataBindingUtil.inflate(inflater, nz.co.garlerex.android.movie.abc.R.layout.concession_checkbox_row, root, attachToRoot, bindingComponent);
    }
    public static ConcessionCheckboxRowBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ConcessionCheckboxRowBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(nz.co.garlerex.android.movie.abc.R.layout.concession_checkbox_row, null, false), bindingComponent);
    }
    public static ConcessionCheckboxRowBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose root tag matches this layout; any other view throws with the
     * actual tag.
     */
    public static ConcessionCheckboxRowBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/concession_checkbox_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConcessionCheckboxRowBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): concessionSelectionInformation
        flag 1 (0x2L): null
    flag mapping end*/
}
