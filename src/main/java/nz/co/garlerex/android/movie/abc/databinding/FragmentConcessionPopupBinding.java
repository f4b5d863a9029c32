/*
 * Binds the concession popup layout to an IConcessionDetailViewModel. The constructor maps the
 * inflated view tree into fields. setViewModel and observable field changes set bits in
 * mDirtyFlags, and executeBindings later reads and clears those bits so that only the affected
 * views are refreshed. The header model supplies an image URL, which is loaded into
 * flexibleSpaceImage, and discount badge text, which is pushed into the included badge binding
 * along with its visibility. The footer model is handed to the included total-layout binding. Both
 * included bindings are invalidated, checked for pending work and executed together with this one,
 * so all three rebind as a unit.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import nz.co.garlerex.android.movie.abc.R;

public class FragmentConcessionPopupBinding extends android.databinding.ViewDataBinding {
    /**
     * There are eight binding slots, matching the count passed to mapBindings. The collapsing
     * toolbar at index 1 hosts the badge include in slot 3, and the root at index 0 hosts the
     * total-layout include in slot 4.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
    /**
     * Maps three view ids to binding slots 5 to 7, which the constructor casts to appbar, toolbar
     * and list.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1, new String[]{"layout_badge"}, new int[]{3}, new int[]{R.layout.layout_badge});
        sIncludes.setIncludes(0, new String[]{"layout_concession_popup_total"}, new int[]{4}, new int[]{R.layout.layout_concession_popup_total});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.list, 7);
    }

    public final android.support.design.widget.AppBarLayout appbar;
    public final nz.co.garlerex.android.movie.abc.ui.views.RelativeSizeCollapsingToolbarLayout collapsingToolbar;
    public final android.widget.ImageView flexibleSpaceImage;
    public final android.support.v7.widget.RecyclerView list;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    private final nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding mboundView1;
    private nz.co.garlerex.android.movie.abc.feature.concessions.details.IConcessionDetailViewModel mViewModel;
    public final android.support.v7.widget.Toolbar toolbar;
    public final nz.co.garlerex.android.movie.abc.databinding.LayoutConcessionPopupTotalBinding totalLayout;
    /**
     * Bit set of pending work: 0x1 badge text changed, 0x2 image URL changed, 0x4 total layout
     * changed, 0x8 view model replaced, 0x10 full refresh. The starting value of -1 sets every bit
     * until the constructor's invalidateAll narrows it to 0x10. It is read and written only under
     * synchronized (this).
     */
    private long mDirtyFlags = -1;

    public FragmentConcessionPopupBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 3 is the number of local observable slots, ids 0 to 2, as dispatched in
        // onFieldChange.
        super(bindingComponent, root, 3);
        // Walks the inflated tree once and returns an array indexed by binding slot. Each cast
        // below must match the view type found at that slot, or a ClassCastException is thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[5];
        this.collapsingToolbar = (nz.co.garlerex.android.movie.abc.ui.views.RelativeSizeCollapsingToolbarLayout) bindings[1];
        this.collapsingToolbar.setTag(null);
        this.flexibleSpaceImage = (android.widget.ImageView) bindings[2];
        this.flexibleSpaceImage.setTag(null);
        this.list = (android.support.v7.widget.RecyclerView) bindings[7];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding) bindings[3];
        // Makes the badge include route its rebind requests through this binding.
        setContainedBinding(this.mboundView1);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[6];
        this.totalLayout = (nz.co.garlerex.android.movie.abc.databinding.LayoutConcessionPopupTotalBinding) bindings[4];
        setContainedBinding(this.totalLayout);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces the flags rather than ORing into them. The value 0x10 alone
            // hits every mask tested in executeBindings, so a full pass follows.
            mDirtyFlags = 0x10L;
        }
        // The included bindings keep their own flags, so each is invalidated separately.
        mboundView1.invalidateAll();
        totalLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts, since executeBindings drives them.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (totalLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 62 is the view model variable id, the same id passed to notifyPropertyChanged. Any other
        // id returns false and the value is ignored.
        if (62 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.concessions.details.IConcessionDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(nz.co.garlerex.android.movie.abc.feature.concessions.details.IConcessionDetailViewModel ViewModel) {
        // The view model object itself is not registered for change callbacks. Only the two header
        // fields read in executeBindings are, so other changes inside it reach the views only
        // through a new setViewModel call.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings, so a new view model refreshes the
            // image, the badge and the footer.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public nz.co.garlerex.android.movie.abc.feature.concessions.details.IConcessionDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 badge text, 1 image URL, 2 total
        // layout. Returning true requests a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHeaderModelDiscountBadgeText((android.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelHeaderModelImageUrl((android.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeTotalLayout((nz.co.garlerex.android.movie.abc.databinding.LayoutConcessionPopupTotalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHeaderModelDiscountBadgeText(android.databinding.ObservableField<java.lang.String> ViewModelHeaderModelDiscountBadgeText, int fieldId) {
        // Only the catch-all id counts. ObservableField.set notifies with that id, so each set of
        // the badge text marks 0x1.
        if (fieldId == nz.co.garlerex.android.movie.abc.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderModelImageUrl(android.databinding.ObservableField<java.lang.String> ViewModelHeaderModelImageUrl, int fieldId) {
        if (fieldId == nz.co.garlerex.android.movie.abc.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotalLayout(nz.co.garlerex.android.movie.abc.databinding.LayoutConcessionPopupTotalBinding TotalLayout, int fieldId) {
        // The 0x4 set here matches no mask in executeBindings. Its effect is the rebind it
        // triggers, which reaches totalLayout through executeBindingsOn.
        if (fieldId == nz.co.garlerex.android.movie.abc.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.concessions.details.IConcessionDetailViewModel viewModel = mViewModel;
        boolean viewModelHeaderModelDiscountBadgeTextIsEmpty = false;
        android.databinding.ObservableField<java.lang.String> viewModelHeaderModelDiscountBadgeText = null;
        java.lang.String viewModelHeaderModelDiscountBadgeTextGet = null;
        nz.co.garlerex.android.movie.abc.feature.header.IHeaderViewModel viewModelHeaderModel = null;
        android.databinding.ObservableField<java.lang.String> viewModelHeaderModelImageUrl = null;
        nz.co.garlerex.android.movie.abc.feature.concessions.base.IConcessionFooterViewModel viewModelFooterModel = null;
        java.lang.String viewModelHeaderModelImageUrlGet = null;

        // 0x1b is 0x1|0x2|0x8|0x10, so the header model is read when either header field changed,
        // the view model was replaced, or a full refresh runs. Example: only the image URL
        // changes, giving flags 0x2. This block and the 0x1a block run, while the 0x19 badge block
        // and the 0x18 footer block are skipped.
        if ((dirtyFlags & 0x1bL) != 0) {

                if (viewModel != null) {
                    // read viewModel.headerModel
                    viewModelHeaderModel = viewModel.getHeaderModel();
                }

                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModelHeaderModel != null) {
                            // read viewModel.headerModel.discountBadgeText
                            viewModelHeaderModelDiscountBadgeText = viewModelHeaderModel.getDiscountBadgeText();
                        }
                        // Re-registers slot 0 on the field just read, replacing any field from an
                        // older header model. When the view model or the header model is null, the
                        // slot is given null.
                        updateRegistration(0, viewModelHeaderModelDiscountBadgeText);

                        if (viewModelHeaderModelDiscountBadgeText != null) {
                            // read viewModel.headerModel.discountBadgeText.get()
                            viewModelHeaderModelDiscountBadgeTextGet = viewModelHeaderModelDiscountBadgeText.get();
                        }

                    // Null and empty text both count as empty, which hides the badge further down.
                    viewModelHeaderModelDiscountBadgeTextIsEmpty = android.text.TextUtils.isEmpty(viewModelHeaderModelDiscountBadgeTextGet);
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModelHeaderModel != null) {
                            // read viewModel.headerModel.imageUrl
                            viewModelHeaderModelImageUrl = viewModelHeaderModel.getImageUrl();
                        }
                        // Re-registers slot 1 on the current image URL field, or on null when
                        // there is no header model.
                        updateRegistration(1, viewModelHeaderModelImageUrl);

                        if (viewModelHeaderModelImageUrl != null) {
                            // read viewModel.headerModel.imageUrl.get()
                            viewModelHeaderModelImageUrlGet = viewModelHeaderModelImageUrl.get();
                        }
                }
        }

        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.footerModel
                    viewModelFooterModel = viewModel.getFooterModel();
                }
        }
        // Runs only when the URL or its source may have changed, so badge or footer updates do not
        // reload the image. The same drawable resource is passed in both drawable positions.
        if ((dirtyFlags & 0x1aL) != 0) {
            nz.co.garlerex.android.movie.abc.binding.Bindings.loadImage(this.flexibleSpaceImage, viewModelHeaderModelImageUrlGet, null, getDrawableFromResource(this.flexibleSpaceImage, 2131230891), getDrawableFromResource(this.flexibleSpaceImage, 2131230891), 0);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView1.setText(viewModelHeaderModelDiscountBadgeTextGet);
            // Example: badge text of null or "" gives setVisible(false), while "10% off" shows
            // that text with setVisible(true).
            this.mboundView1.setVisible(!viewModelHeaderModelDiscountBadgeTextIsEmpty);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // When the view model is null, a null footer model is passed on.
            this.totalLayout.setViewModel(viewModelFooterModel);
        }
        // The includes' pending bindings run after the setters above, so the new values are
        // applied in this same pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(totalLayout);
    }
    /**
     * Uses the default binding component. The inflate overloads differ only in whether a parent
     * and a component are supplied.
     */
    public static FragmentConcessionPopupBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentConcessionPopupBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflation through DataBindingUtil creates the binding for this layout, which is what
        // makes the cast hold.
        return (FragmentConcessionPopupBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_concession_popup, root, attachToRoot, bindingComponent);
    }
    public static FragmentConcessionPopupBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentConcessionPopupBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result, which runs the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_concession_popup, null, false), bindingComponent);
    }
    public static FragmentConcessionPopupBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentConcessionPopupBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's marker tag. Any other tag, including null, throws
        // a RuntimeException that names the tag found.
        if (!"layout/fragment_concession_popup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentConcessionPopupBinding(bindingComponent, view);
    }

}
