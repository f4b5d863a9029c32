/*
 * Binds an IListHeadingRowViewModel to a ConstraintLayout heading row with title, primary,
 * secondary and additional TextViews. The view model object itself is not observed. Instead, each
 * pass of executeBindings asks it for its four ObservableField<CharSequence> objects and registers
 * each one in its own slot. A later change on any field then marks one dirty bit and rebinds only
 * the TextView it feeds. Text comes from each field's get(), and the three detail views also
 * receive a visibility flag that is true only for non-empty text.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.selection.IListHeadingRowViewModel;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;

public class ListHeadingRowBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The divider and the two guidelines have ids but no bound
        // expressions, so they are fetched by id into binding slots 5 to 7.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.guideline_end, 7);
        sViewsWithIds.put(R.id.guideline_start, 6);
    }
    
    public final TextView additional;
    /**
     * executeBindings never writes to divider, guidelineEnd or guidelineStart.
     */
    public final View divider;
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    public final TextView primary;
    public final TextView secondary;

    public final TextView title;
    /**
     * Bits: 0x1 primaryDetail, 0x2 secondaryDetail, 0x4 title and 0x8 additionalInformation mark a
     * field change; 0x10 means the view model was set; 0x20 is a full invalidation. The starting
     * value of -1 marks everything dirty until the first pass.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;
    private  IListHeadingRowViewModel mViewModel;

    public ListHeadingRowBinding(DataBindingComponent bindingComponent, View root) {
        // Four observable slots, 0 to 3, one per ObservableField, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.additional = ((TextView) bindings[4]);
        this.additional.setTag(null);
        this.divider = ((View) bindings[5]);
        this.guidelineEnd = ((Guideline) bindings[7]);
        this.guidelineStart = ((Guideline) bindings[6]);
        this.mboundView0 = ((ConstraintLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.primary = ((TextView) bindings[2]);
        this.primary.setTag(null);
        this.secondary = ((TextView) bindings[3]);
        this.secondary.setTag(null);
        this.title = ((TextView) bindings[1]);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask in executeBindings, so one pass re-reads all four fields
                // and re-registers all four slots.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings, so only this row's own flags count.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 62 is accepted. Other ids return false, and a value of the wrong type
        // fails the cast.
        if (62 == variableId) {
            setViewModel((IListHeadingRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel( IListHeadingRowViewModel viewModel) {
        // No slot is registered for the view model itself. Bit 0x10 is present in all four masks,
        // so the next pass fetches the model's fields fresh and points each slot at them.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
     public IListHeadingRowViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls in executeBindings: 0 is primaryDetail,
        // 1 secondaryDetail, 2 title and 3 additionalInformation.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrimaryDetail((ObservableField<CharSequence>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondaryDetail((ObservableField<CharSequence>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((ObservableField<CharSequence>) object, fieldId);
            case 3 :
                return onChangeViewModelAdditionalInformation((ObservableField<CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryDetail(ObservableField<CharSequence> PrimaryDetail, int fieldId) {
        // Each field handler sets its own bit only for fieldId 0. Any other id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryDetail(ObservableField<CharSequence> SecondaryDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<CharSequence> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdditionalInformation(ObservableField<CharSequence> AdditionalInformation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving during the pass are kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelAdditionalInformationBoolean = false;
        java.lang.CharSequence viewModelTitle = null;
        boolean viewModelPrimaryDetailBoolean = false;
        boolean viewModelSecondaryDetailBoolean = false;
        nz.co.garlerex.android.movie.abc.observables.ObservableField<CharSequence> viewModelAdditionalInformation = null;
        java.lang.CharSequence viewModelSecondaryDetail = null;
        java.lang.CharSequence viewModelAdditionalInformationGet = null;
        nz.co.garlerex.android.movie.abc.observables.ObservableField<CharSequence> viewModelTitle1 = null;
        // Read once into a local, so every field in this pass comes from the same view model
        // reference.
        IListHeadingRowViewModel viewModel = mViewModel;
        java.lang.CharSequence viewModelPrimaryDetailGet = null;
        nz.co.garlerex.android.movie.abc.observables.ObservableField<CharSequence> viewModelSecondaryDetail1 = null;
        nz.co.garlerex.android.movie.abc.observables.ObservableField<CharSequence> viewModelPrimaryDetail1 = null;

        // 0x3f covers every bit, so any dirty state enters this block. Each inner block then tests
        // its own mask.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.additionalInformation
                    viewModelAdditionalInformation = viewModel.getAdditionalInformation();
                }
                // Registering on every pass keeps slot 3 following whichever field object the
                // current view model returns. When viewModel is null, the field passed here is
                // null.
                updateRegistration(3, viewModelAdditionalInformation);


                if (viewModelAdditionalInformation != null) {
                    // read viewModel.additionalInformation.get()
                    viewModelAdditionalInformationGet = viewModelAdditionalInformation.get();
                }

                // Example: a get() result of "" or null gives false, and "3D" gives true.
                if((dirtyFlags & 0x38L) != 0) {
                                    // read !TextUtils.isEmpty(viewModel.additionalInformation.get())
                                    viewModelAdditionalInformationBoolean = !TextUtils.isEmpty(viewModelAdditionalInformationGet);
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle1 = viewModel.getTitle();
                }
                // Title gets no visibility flag; its text is set even when empty or null.
                updateRegistration(2, viewModelTitle1);


                if (viewModelTitle1 != null) {
                    // read viewModel.title.get()
                    viewModelTitle = viewModelTitle1.get();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.primaryDetail
                    viewModelPrimaryDetail1 = viewModel.getPrimaryDetail();
                }
                updateRegistration(0, viewModelPrimaryDetail1);


                if (viewModelPrimaryDetail1 != null) {
                    // read viewModel.primaryDetail.get()
                    viewModelPrimaryDetailGet = viewModelPrimaryDetail1.get();
                }

                if((dirtyFlags & 0x31L) != 0) {
                                    // read !TextUtils.isEmpty(viewModel.primaryDetail.get())
                                    viewModelPrimaryDetailBoolean = !TextUtils.isEmpty(viewModelPrimaryDetailGet);
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.secondaryDetail
                    viewModelSecondaryDetail1 = viewModel.getSecondaryDetail();
                }
                updateRegistration(1, viewModelSecondaryDetail1);


                if (viewModelSecondaryDetail1 != null) {
                    // read viewModel.secondaryDetail.get()
                    viewModelSecondaryDetail = viewModelSecondaryDetail1.get();
                }

                if((dirtyFlags & 0x32L) != 0) {
                                    // read !TextUtils.isEmpty(viewModel.secondaryDetail.get())
                                    viewModelSecondaryDetailBoolean = !TextUtils.isEmpty(viewModelSecondaryDetail);
                }
            }
        }
        // Each view is written only when its own bit, 0x10 or 0x20 is set. For example, a
        // primaryDetail change sets only 0x1, which appears only in 0x31, so only primary is
        // rewritten.
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.additional, viewModelAdditionalInformationGet);
            Bindings.bindVisibility(this.additional, viewModelAdditionalInformationBoolean);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.primary, viewModelPrimaryDetailGet);
            Bindings.bindVisibility(this.primary, viewModelPrimaryDetailBoolean);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.secondary, viewModelSecondaryDetail);
            Bindings.bindVisibility(this.secondary, viewModelSecondaryDetailBoolean);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }
        public static ListHeadingRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ListHeadingRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListHeadingRowBinding)DataBindingUtil.inflate(inflater, nz.co.garlerex.android.movie.abc.R.layout.list_heading_row, root, attachToRoot, bindingComponent);
    }
    public static ListHeadingRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ListHeadingRowBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent, then binds through the tag check.
        return bind(inflater.inflate(nz.co.garlerex.android.movie.abc.R.layout.list_heading_row, null, false), bindingComponent);
    }
    public static ListHeadingRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ListHeadingRowBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views from another layout, and also a view with no tag.
        if (!"layout/list_heading_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListHeadingRowBinding(bindingComponent, view);
    }
}
