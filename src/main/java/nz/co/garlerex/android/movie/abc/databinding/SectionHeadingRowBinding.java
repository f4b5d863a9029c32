/*
 * Connects a row made of a root frame, two text views and two divider views to an
 * ISectionHeadingRowViewModel, and redraws only the parts whose data changed. A view model passed
 * to setViewModel or setVariable is read in executeBindings. That pass fetches the model's
 * primaryDetail, title and ShowDivider observables, subscribes to each in slots 0 to 2, and pushes
 * their values to the views. Change callbacks from those observables arrive in onFieldChange,
 * which sets a bit in mDirtyFlags. executeBindings takes and clears that bit set under the object
 * lock, so each pass updates only the views tied to set bits. The static inflate and bind methods
 * build an instance from the layout or from an already inflated view.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.ObservableBoolean;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.selection.ISectionHeadingRowViewModel;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;

public class SectionHeadingRowBinding extends ViewDataBinding {
    /**
     * Both are null: this layout has no included layouts and no views looked up by id alone.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView additional;
    public final TextView concessionSelectionRowDescription;
    public final View listRowItemBottomDivider;
    public final View listRowItemTopDivider;
    private ISectionHeadingRowViewModel mViewModel;
    /**
     * Bit set of pending updates, described in the flag mapping at the end of the class; starting
     * at -1 marks everything dirty, and the constructor then narrows it to the full-rebind bit
     * 0x10.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;

    public SectionHeadingRowBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots, matching local field ids 0 to 2 in
        // onFieldChange; mapBindings then collects the 5 views into an array indexed the way the
        // layout numbers them.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.additional = (TextView) bindings[2];
        this.additional.setTag(null);
        this.concessionSelectionRowDescription = (TextView) bindings[1];
        this.concessionSelectionRowDescription.setTag(null);
        this.listRowItemBottomDivider = (View) bindings[3];
        this.listRowItemBottomDivider.setTag(null);
        this.listRowItemTopDivider = (View) bindings[4];
        this.listRowItemTopDivider.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the views show the view model's data once one has been
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 alone matches every mask in executeBindings
            // (0x19, 0x1a, 0x1c), so this one bit forces every view to refresh.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the initial -1, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 62 is the only id accepted; any other id changes nothing and returns false.
        if (62 == variableId) {
            setViewModel((ISectionHeadingRowViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ISectionHeadingRowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 matches every per-field mask in executeBindings, so the next pass rereads all
            // three observables from the new model, and does so even when the model is null.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public ISectionHeadingRowViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are the ones given to updateRegistration in executeBindings: 0 is
        // primaryDetail, 1 is ShowDivider and 2 is title. An unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPrimaryDetail((ObservableField<CharSequence>) object, fieldId);
            case 1:
                return onChangeViewModelShowDivider((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelTitle((ObservableField<CharSequence>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPrimaryDetail(ObservableField<CharSequence> ViewModelPrimaryDetail, int fieldId) {
        // Only fieldId 0 counts as a change; it sets 0x1, so the next pass rewrites just the
        // additional text and its visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowDivider(ObservableBoolean ViewModelShowDivider, int fieldId) {
        // Sets 0x2, which makes the next pass refresh only the two dividers.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<CharSequence> ViewModelTitle, int fieldId) {
        // Sets 0x4, which makes the next pass rewrite only the description text.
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
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final CharSequence viewModelPrimaryDetailGet;
        final boolean viewModelShowDividerGet;
        final java.lang.CharSequence viewModelTitleGet;
        boolean viewModelPrimaryDetailGetEmptyViewModelVis = false;
        ObservableField<CharSequence> ViewModelPrimaryDetail = null;
        ObservableBoolean ViewModelShowDivider = null;
        ObservableField<CharSequence> ViewModelTitle = null;
        // Read once into a local, so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        ISectionHeadingRowViewModel ViewModel = mViewModel;

        // 0x1f covers every bit. When none is set, the values fall back to null or false, and each
        // view write below is skipped by its own mask.
        if ((0x1fL & dirtyFlags) != 0) {


            // 0x19 is the full rebind 0x10, the model change 0x8 or the primaryDetail change 0x1.
            // Example: if only the title changed, the flags are 0x4, so this block and the write
            // to additional are both skipped.
            if ((0x19L & dirtyFlags) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.primaryDetail
                    ViewModelPrimaryDetail = ViewModel.getPrimaryDetail();
                }
                // Called even with null, so the old subscription in slot 0 is dropped when the
                // model or its observable goes away.
                updateRegistration(0, ViewModelPrimaryDetail);


                if (ViewModelPrimaryDetail != null) {
                    // read ViewModel.primaryDetail.get()
                    viewModelPrimaryDetailGet = ViewModelPrimaryDetail.get();
                } else {
                    viewModelPrimaryDetailGet = null;
                }

                // True only for text that is not null and not empty; for example "" or null gives
                // false, and that value is passed to bindVisibility for additional.
                viewModelPrimaryDetailGetEmptyViewModelVis = !TextUtils.isEmpty(viewModelPrimaryDetailGet);
            } else {
                viewModelPrimaryDetailGet = null;
            }
            // 0x1a is 0x10, 0x8 or the ShowDivider bit 0x2.
            if ((0x1aL & dirtyFlags) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.ShowDivider
                    ViewModelShowDivider = ViewModel.getShowDivider();
                }
                updateRegistration(1, ViewModelShowDivider);


                if (ViewModelShowDivider != null) {
                    // read ViewModel.ShowDivider.get()
                    viewModelShowDividerGet = ViewModelShowDivider.get();
                } else {
                    // A missing model or observable counts as false for the dividers.
                    viewModelShowDividerGet = false;
                }
            } else {
                viewModelShowDividerGet = false;
            }
            // 0x1c is 0x10, 0x8 or the title bit 0x4.
            if ((0x1cL & dirtyFlags) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.title
                    ViewModelTitle = ViewModel.getTitle();
                }
                updateRegistration(2, ViewModelTitle);


                if (ViewModelTitle != null) {
                    // read ViewModel.title.get()
                    viewModelTitleGet = ViewModelTitle.get();
                } else {
                    viewModelTitleGet = null;
                }
            } else {
                viewModelTitleGet = null;
            }
        } else {
            viewModelPrimaryDetailGet = null;
            viewModelShowDividerGet = false;
            viewModelTitleGet = null;
        }
        // batch finished
        if ((0x19L & dirtyFlags) != 0) {

            // The text and visibility of additional both come from the same primaryDetail read, so
            // they always change together.
            TextViewBindingAdapter.setText(this.additional, viewModelPrimaryDetailGet);
            Bindings.bindVisibility(this.additional, viewModelPrimaryDetailGetEmptyViewModelVis);
        }
        if ((0x1cL & dirtyFlags) != 0) {

            TextViewBindingAdapter.setText(this.concessionSelectionRowDescription, viewModelTitleGet);
        }
        if ((0x1aL & dirtyFlags) != 0) {

            // Both dividers take the single ShowDivider value.
            Bindings.bindVisibility(this.listRowItemBottomDivider, viewModelShowDividerGet);
            Bindings.bindVisibility(this.listRowItemTopDivider, viewModelShowDividerGet);
        }
    }

    public static SectionHeadingRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SectionHeadingRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SectionHeadingRowBinding) DataBindingUtil.inflate(inflater, nz.co.garlerex.android.movie.abc.R.layout.section_heading_row, root, attachToRoot, bindingComponent);
    }

    public static SectionHeadingRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SectionHeadingRowBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag
        // check still runs.
        return bind(inflater.inflate(nz.co.garlerex.android.movie.abc.R.layout.section_heading_row, null, false), bindingComponent);
    }

    public static SectionHeadingRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SectionHeadingRowBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view fails with a RuntimeException that
        // names the tag it found.
        if (!"layout/section_heading_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SectionHeadingRowBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): ViewModel.primaryDetail
        flag 1 (0x2L): ViewModel.ShowDivider
        flag 2 (0x4L): ViewModel.title
        flag 3 (0x8L): ViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
