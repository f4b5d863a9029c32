/*
 * Binds a BookingSectionHeadingRowViewModel to a section header row: title, extra detail text, top
 * and bottom dividers, and the title container. The model exposes five observables.
 * executeBindings reads each one and passes it to updateRegistration, and a later change comes
 * back through onFieldChange, which sets that observable's dirty bit. Bits 0x1 to 0x10 match
 * observables 0 to 4, 0x20 marks a new view model and 0x40 a full invalidation. Each view block
 * runs when its own bit or either whole-binding bit is set, so one observable changing rebinds
 * only the views fed by it.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingSectionHeadingRowViewModel;

public class BookingDetailSectionHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView additional;
    public final TextView concessionSelectionRowTitle;
    public final android.view.View listRowItemBottomDivider;
    public final android.view.View listRowItemTopDivider;
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;
    // variables
    private BookingSectionHeadingRowViewModel mViewModel;

    // dirty flag
    private long mDirtyFlags = -1L;

    public BookingDetailSectionHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 passed to super is the number of observable slots, matching local ids 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5);
        // There are 6 slots: 0 root FrameLayout, 1 title container, 2 title, 3 extra detail text,
        // 4 bottom divider, 5 top divider.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.additional = (TextView) bindings[3];
        this.additional.setTag(null);
        this.concessionSelectionRowTitle = (TextView) bindings[2];
        this.concessionSelectionRowTitle.setTag(null);
        this.listRowItemBottomDivider = (android.view.View) bindings[4];
        this.listRowItemBottomDivider.setTag(null);
        this.listRowItemTopDivider = (android.view.View) bindings[5];
        this.listRowItemTopDivider.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 lies in every per-view mask (0x61, 0x62, 0x64, 0x68, 0x70), so every observable
            // is fetched again, re-registered and rebound.
            mDirtyFlags = 0x40L;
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
        if (62 == variableId) {
            setViewModel((BookingSectionHeadingRowViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BookingSectionHeadingRowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x20 is also in every mask. A new model means each observable must be fetched again
            // and the listeners moved onto the new instances.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public BookingSectionHeadingRowViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateRegistration: 0 primaryDetail, 1 showDivider, 2
        // title, 3 showTopDivider, 4 showTitleText. Other slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPrimaryDetail((ObservableField<java.lang.CharSequence>) object, fieldId);
            case 1:
                return onChangeViewModelShowDivider((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelTitle((ObservableField<java.lang.CharSequence>) object, fieldId);
            case 3:
                return onChangeViewModelShowTopDivider((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelShowTitleText((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    // Field id 0 stands for a change of the whole observable.
    private boolean onChangeViewModelPrimaryDetail(ObservableField<java.lang.CharSequence> ViewModelPrimaryDetail, int fieldId) {
        // Returning true reports the change as handled so a rebind is requested. Any other field
        // id is ignored and causes no rebind.
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelShowDivider(ObservableBoolean ViewModelShowDivider, int fieldId) {
        // showDivider changing sets 0x2, which only the bottom divider's 0x62 block tests.
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<java.lang.CharSequence> ViewModelTitle, int fieldId) {
        // title changing sets 0x4, which drives both the title text and its visibility in the 0x64
        // block.
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelShowTopDivider(ObservableBoolean ViewModelShowTopDivider, int fieldId) {
        // showTopDivider changing sets 0x8, which only the top divider's 0x68 block tests.
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelShowTitleText(ObservableBoolean ViewModelShowTitleText, int fieldId) {
        // showTitleText changing sets 0x10, which only the container's 0x70 block tests.
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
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
            // Copying and clearing under the lock means a change arriving mid-pass sets its bit
            // again and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field Declarations
        java.lang.CharSequence viewModelPrimaryDetailGet = null;
        boolean viewModelPrimaryDetailVisibility = false;
        BookingSectionHeadingRowViewModel viewModel = mViewModel;
        ObservableField<java.lang.CharSequence> viewModelPrimaryDetail = null;
        boolean viewModelShowDividerGet = false;
        java.lang.CharSequence viewModelTitleGet = null;
        boolean viewModelTitleVisibility = false;
        ObservableBoolean viewModelShowTopDivider = null;
        boolean viewModelShowTopDividerGet = false;
        ObservableField<java.lang.CharSequence> viewModelTitle = null;
        ObservableBoolean viewModelShowDivider = null;
        boolean viewModelShowTitleTextGet = false;
        ObservableBoolean viewModelShowTitleText = null;

        // 0x7f covers all seven bits, so this skips every read when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is 0x40, 0x20 and 0x1 together. For example, a title change sets only 0x4,
            // which fails this mask, so primaryDetail is not re-read and the extra text is not
            // touched.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // Read ViewModel.primaryDetail
                    viewModelPrimaryDetail = viewModel.getPrimaryDetail();
                }
                // Registration runs even when the model is null, so a null here releases the
                // listener held in slot 0 from an earlier model.
                updateRegistration(0, viewModelPrimaryDetail);

                if (viewModelPrimaryDetail != null) {
                    // Read ViewModel.primaryDetail.get()
                    viewModelPrimaryDetailGet = viewModelPrimaryDetail.get();
                }

                // read !TextUtils.isEmpty(ViewModel.primaryDetail.get())
                viewModelPrimaryDetailVisibility = !TextUtils.isEmpty(viewModelPrimaryDetailGet);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // Read ViewModel.showDivider
                    viewModelShowDivider = viewModel.getShowDivider();
                }
                // Slot 1 now follows this model's showDivider; a null model leaves it registered
                // to nothing.
                updateRegistration(1, viewModelShowDivider);

                if (viewModelShowDivider != null) {
                    // Read ViewModel.showDivider.get()
                    viewModelShowDividerGet = viewModelShowDivider.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // Read ViewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                // Slot 2 now follows the title observable, so later title edits reach
                // onChangeViewModelTitle.
                updateRegistration(2, viewModelTitle);

                if (viewModelTitle != null) {
                    // Read ViewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }

                // read !TextUtils.isEmpty(ViewModel.title.get())
                viewModelTitleVisibility = !TextUtils.isEmpty(viewModelTitleGet);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // Read ViewModel.showTopDivider
                    viewModelShowTopDivider = viewModel.getShowTopDivider();
                }
                // Slot 3 now follows showTopDivider; a null observable leaves the value false.
                updateRegistration(3, viewModelShowTopDivider);

                if (viewModelShowTopDivider != null) {
                    // Read ViewModel.showTopDivider.get()
                    viewModelShowTopDividerGet = viewModelShowTopDivider.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // Read ViewModel.showTitleText
                    viewModelShowTitleText = viewModel.getShowTitleText();
                }
                // Slot 4 now follows showTitleText; a null observable leaves the value false.
                updateRegistration(4, viewModelShowTitleText);

                if (viewModelShowTitleText != null) {
                    // Read ViewModel.showTitleText.get()
                    viewModelShowTitleTextGet = viewModelShowTitleText.get();
                }
            }
        }

        // Each block uses the same mask as its read above, so a view is only written when its
        // values were just recomputed and never with the default locals.
        if ((dirtyFlags & 0x61L) != 0) {
            // Bind View Fields
            TextViewBindingAdapter.setText(this.additional, viewModelPrimaryDetailGet);
            Bindings.bindVisibility(this.additional, viewModelPrimaryDetailVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Bind View Fields
            TextViewBindingAdapter.setText(this.concessionSelectionRowTitle, viewModelTitleGet);
            // The title's own visibility follows whether the text is empty, separately from the
            // container that showTitleText controls.
            Bindings.bindVisibility(this.concessionSelectionRowTitle, viewModelTitleVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Bind View Fields
            Bindings.bindVisibility(this.listRowItemBottomDivider, viewModelShowDividerGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Bind View Fields
            Bindings.bindVisibility(this.listRowItemTopDivider, viewModelShowTopDividerGet);
        }
        // mboundView1 holds the title. With showTitleText false it is hidden through
        // Bindings.bindVisibility no matter what the title text is.
        if ((dirtyFlags & 0x70L) != 0) {
            // Bind View Fields
            Bindings.bindVisibility(this.mboundView1, viewModelShowTitleTextGet);
        }
    }

    public static BookingDetailSectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailSectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BookingDetailSectionHeaderBinding>inflate(inflater, R.layout.booking_detail_section_header, root, attachToRoot, bindingComponent);
    }

    public static BookingDetailSectionHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailSectionHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The root is inflated without a parent and must still pass bind's tag check.
        return bind(inflater.inflate(R.layout.booking_detail_section_header, null, false), bindingComponent);
    }

    public static BookingDetailSectionHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailSectionHeaderBinding bind(View view, DataBindingComponent component) {
        // Only the root of booking_detail_section_header passes; any other view throws, including
        // one with a null tag.
        if (!"layout/booking_detail_section_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BookingDetailSectionHeaderBinding(component, view);
    }
}
