/*
 * Keeps a six-view row layout in step with an IDetailRowViewModel: a title, a primary and a
 * secondary detail inside a nested container, and an additional-information line, each read from
 * an ObservableField<CharSequence>. Setting the view model, or a change in any of the four fields,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes those bits and
 * refreshes only the views whose inputs changed. The detail texts and the additional line also
 * drive visibility: each of their text views and the nested container get a non-empty flag through
 * Bindings.bindVisibility. Instances come from the static inflate and bind factories, which check
 * the root view's layout tag.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;

public class SelectionDetailBinding extends ViewDataBinding  {

    /**
     * There are no included layouts and no views looked up by id, so mapBindings collects every
     * view through its binding tag.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final TextView additional;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView2;
    public final TextView primary;
    public final TextView secondary;
    public final TextView title;
    // variables
    private IDetailRowViewModel mViewModel;
    /**
     * Bit map: 0x1 primary detail, 0x2 secondary detail, 0x4 title, 0x8 additional information,
     * 0x10 view model replaced, 0x20 full invalidation. 0x40 and 0x80 are only set on the local
     * copy inside executeBindings. Starting at -1L marks every bit dirty before the first bind.
     */
    private long mDirtyFlags = -1L;

    /**
     * Only the full-invalidation bit 0x20 is set, and every view mask in executeBindings includes
     * it, so all views refresh on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    /**
     * Returns true while any dirty bit is set, from a field change or setViewModel until
     * executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The 4 passed to the superclass is the number of observable slots, matching local field ids 0
     * to 3 in onFieldChange and updateRegistration. mapBindings collects 6 views, and their array
     * indexes fix which field each view is assigned to.
     */
    public SelectionDetailBinding(DataBindingComponent component, View root) {
        super(component, root, 4);
        final Object[] bindings = mapBindings(component, root, 6, sIncludes, sViewsWithIds);
        this.additional = (TextView) bindings[5];
        // Each view's tag is cleared once the view has been captured from the mapped array.
        this.additional.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.primary = (TextView) bindings[3];
        this.primary.setTag(null);
        this.secondary = (TextView) bindings[4];
        this.secondary.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        // Links this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Requests the first pass so the views are bound even before a view model is set; with no
        // model, every text reads as null.
        invalidateAll();
    }

    /**
     * Only variable id 62 is accepted, and it is routed to setViewModel. Any other id returns
     * false so the caller knows this layout does not take it. A value of the wrong type for id 62
     * fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (62 == variableId) {
            setViewModel((IDetailRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 makes every read block in the next pass reread from the new model, and that pass
     * moves the field registrations onto the new model's fields. A null model is allowed and
     * leaves every text null and every visibility flag false.
     */
    public void setViewModel(IDetailRowViewModel ViewModel) {
        this.mViewModel = (IDetailRowViewModel) ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public IDetailRowViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Dispatches field callbacks by the slot each field was registered in through
     * updateRegistration: 0 primary, 1 secondary, 2 title, 3 additional information. Returning
     * true tells the superclass a rebind is needed; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /**
     * Only fieldId 0, a change of the held value, sets the primary-detail bit; other property ids
     * return false. The three handlers below follow the same rule, each with its own bit.
     */
    private boolean onChangeViewModelPrimaryDetail(ObservableField<CharSequence> ViewModelPrimaryDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryDetail(ObservableField<CharSequence> ViewModelSecondaryDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<CharSequence> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdditionalInformation(ObservableField<CharSequence> ViewModelAdditionalInformation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The dirty bits are copied and cleared under the lock, so a field change that arrives while
     * views are being updated sets a fresh bit and causes another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence viewModelPrimaryDetailGet = null;
        CharSequence viewModelSecondaryDetailGet = null;
        boolean viewModelAdditionalInformationEmpty = false;
        boolean viewModelSecondaryDetailEmpty = false;
        CharSequence viewModelAdditionalInformationGet = null;
        ObservableField<CharSequence> viewModelSecondaryDetail = null;
        IDetailRowViewModel viewModel = mViewModel;
        ObservableField<CharSequence> viewModelPrimaryDetail = null;
        boolean viewModelPrimaryDetailEmptyJavaLangStringViewModelPrimaryDetail = false;
        CharSequence viewModelTitleGet = null;
        ObservableField<CharSequence> viewModelTitle = null;
        boolean viewModelPrimaryDetailEmptyViewModelSecondaryDetailEmptyJavaLangStringViewModelSecondaryDetailViewModelPrimaryDetailEmptyViewModelSecondaryDetailEmptyJavaLangStringViewModelSecondaryDetail = false;
        ObservableField<CharSequence> viewModelAdditionalInformation = null;

        // 0x3f covers all six stored bits. With none set, no field is read and no view is touched.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The primary detail is read for its own bit, the secondary bit, a new model or full
            // invalidation (0x33), because the container's visibility also depends on it.
            if ((dirtyFlags & 0x33L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.primaryDetail
                            viewModelPrimaryDetail = viewModel.getPrimaryDetail();
                        }
                        // Registers the field, or null when there is no model, in slot 0, so later
                        // changes to it reach onFieldChange with localFieldId 0.
                        updateRegistration(0, viewModelPrimaryDetail);


                        if (viewModelPrimaryDetail != null) {
                            // read viewModel.primaryDetail.get()
                            viewModelPrimaryDetailGet = viewModelPrimaryDetail.get();
                        }


                        // read !TextUtils.isEmpty(viewModel.primaryDetail.get())
                        viewModelPrimaryDetailEmptyJavaLangStringViewModelPrimaryDetail = !TextUtils.isEmpty(viewModelPrimaryDetailGet);

                // Adds a helper bit to the local flags: 0x80 when the primary text is non-empty,
                // 0x40 when it is empty. Only 0x40 is tested later, by the block that reads the
                // secondary detail again.
                if ((dirtyFlags & 0x33L) != 0) {
                    if (viewModelPrimaryDetailEmptyJavaLangStringViewModelPrimaryDetail) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }


            // Read for the secondary bit, a new model or full invalidation (0x32).
            // viewModelSecondaryDetailEmpty holds true when the text has at least one character.
            if ((dirtyFlags & 0x32L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.secondaryDetail
                            viewModelSecondaryDetail = viewModel.getSecondaryDetail();
                        }
                        updateRegistration(1, viewModelSecondaryDetail);


                        if (viewModelSecondaryDetail != null) {
                            // read viewModel.secondaryDetail.get()
                            viewModelSecondaryDetailGet = viewModelSecondaryDetail.get();
                        }


                        // read !TextUtils.isEmpty(viewModel.secondaryDetail.get())
                        viewModelSecondaryDetailEmpty = !TextUtils.isEmpty(viewModelSecondaryDetailGet);
            }


            // The title only feeds its text view, so it is read just for 0x34 and gets no
            // visibility flag.
            if ((dirtyFlags & 0x34L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                        updateRegistration(2, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }
            }


            // Read for 0x38. As with the details, its flag is true only for a non-null, non-empty
            // text.
            if ((dirtyFlags & 0x38L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.additionalInformation
                            viewModelAdditionalInformation = viewModel.getAdditionalInformation();
                        }
                        updateRegistration(3, viewModelAdditionalInformation);


                        if (viewModelAdditionalInformation != null) {
                            // read viewModel.additionalInformation.get()
                            viewModelAdditionalInformationGet = viewModelAdditionalInformation.get();
                        }


                        // read !TextUtils.isEmpty(viewModel.additionalInformation.get())
                        viewModelAdditionalInformationEmpty = !TextUtils.isEmpty(viewModelAdditionalInformationGet);
            }
        }

        // primary detail is empty: the secondary detail decides whether the details container shows
        if ((dirtyFlags & 0x40L) != 0) {
                // This read matters when only the primary bit 0x1 was set: the 0x32 block above
                // was skipped, so without it the secondary flag would stay false. Example: flags
                // 0x1 and primary "" give 0x40; a secondary of "Drama" then gives true, so the
                // container stays visible.
                if (viewModel != null) {
                    // read viewModel.secondaryDetail
                    viewModelSecondaryDetail = viewModel.getSecondaryDetail();
                }
                updateRegistration(1, viewModelSecondaryDetail);


                if (viewModelSecondaryDetail != null) {
                    // read viewModel.secondaryDetail.get()
                    viewModelSecondaryDetailGet = viewModelSecondaryDetail.get();
                }


                // read !TextUtils.isEmpty(viewModel.secondaryDetail.get())
                viewModelSecondaryDetailEmpty = !TextUtils.isEmpty(viewModelSecondaryDetailGet);
        }

        // Example: a primary of "Drama" makes the flag true without looking at the secondary; a
        // primary of "" and a secondary of "" make it false.
        if ((dirtyFlags & 0x33L) != 0) {
                // primary or secondary detail is not empty
                viewModelPrimaryDetailEmptyViewModelSecondaryDetailEmptyJavaLangStringViewModelSecondaryDetailViewModelPrimaryDetailEmptyViewModelSecondaryDetailEmptyJavaLangStringViewModelSecondaryDetail = viewModelPrimaryDetailEmptyJavaLangStringViewModelPrimaryDetail ? true : viewModelSecondaryDetailEmpty;
        }

        // Each view is updated only when a bit among its own inputs is set. For the additional
        // line, 0x38 covers its field, a new model and full invalidation.
        if ((dirtyFlags & 0x38L) != 0) {
            Bindings.bindVisibility(this.additional, viewModelAdditionalInformationEmpty);
            TextViewBindingAdapter.setText(this.additional, viewModelAdditionalInformationGet);
        }
        // The nested container uses 0x33 because its flag combines the primary and secondary
        // texts.
        if ((dirtyFlags & 0x33L) != 0) {
            Bindings.bindVisibility(this.mboundView2, viewModelPrimaryDetailEmptyViewModelSecondaryDetailEmptyJavaLangStringViewModelSecondaryDetailViewModelPrimaryDetailEmptyViewModelSecondaryDetailEmptyJavaLangStringViewModelSecondaryDetail);
        }
        // The primary text view uses 0x31, so it is not updated on a secondary-only change (0x2),
        // even though the primary flag was recomputed in that pass.
        if ((dirtyFlags & 0x31L) != 0) {
            Bindings.bindVisibility(this.primary, viewModelPrimaryDetailEmptyJavaLangStringViewModelPrimaryDetail);
            TextViewBindingAdapter.setText(this.primary, viewModelPrimaryDetailGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            Bindings.bindVisibility(this.secondary, viewModelSecondaryDetailEmpty);
            TextViewBindingAdapter.setText(this.secondary, viewModelSecondaryDetailGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
    }

    /**
     * Uses the default component. The layout resource id goes to DataBindingUtil.inflate, and the
     * result is cast to this binding.
     */
    public static SelectionDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SelectionDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SelectionDetailBinding) DataBindingUtil.inflate(inflater, 2131427654, root, attachToRoot, bindingComponent);
    }

    public static SelectionDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the root is not attached anywhere. The view is then checked
     * and wrapped through bind.
     */
    public static SelectionDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(2131427654, null, false), bindingComponent);
    }

    public static SelectionDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root view's tag must equal "layout/selection_detail_0". Any other tag, null included,
     * throws a RuntimeException naming the tag found, so a view from another layout is never
     * bound.
     */
    public static SelectionDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/selection_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectionDetailBinding(bindingComponent, view);
    }
}
