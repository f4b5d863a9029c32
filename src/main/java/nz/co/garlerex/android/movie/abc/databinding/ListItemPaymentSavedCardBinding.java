/*
 * Binds one saved-card payment row to an ISavedCardPaymentOptionViewModel. The view model's title,
 * detail text, card image, brand tint and selected state are copied onto the row's views, and a
 * click on the inner container calls select() on the view model. Each change is recorded as a bit
 * in mDirtyFlags, and setters, invalidateAll and observable callbacks set bits and request a
 * rebind. executeBindings then takes and clears the bits under the object's lock and refreshes
 * only the views whose bits are set, re-registering each observable it reads so later changes come
 * back through onFieldChange. Instances come from the static inflate and bind factories, which all
 * end in the constructor.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel;

public class ListItemPaymentSavedCardBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps the two guideline ids to binding slots 6 and 7, so mapBindings finds these views by
        // id even though no expression writes to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.guidelineStart, 6);
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.guidelineEnd, 7);
    }

    // views
    public final android.widget.TextView detail;
    public final android.support.constraint.Guideline guidelineEnd;
    public final android.support.constraint.Guideline guidelineStart;
    public final android.widget.ImageView icon;
    private final android.widget.FrameLayout mboundView0;
    private final android.support.constraint.ConstraintLayout mboundView1;
    public final android.widget.RadioButton radioButton;
    public final android.widget.TextView title;
    // variables
    private ISavedCardPaymentOptionViewModel mViewModel;
    // listeners
    private final android.view.View.OnClickListener mCallback70;

    /**
     * Maps the eight view slots found under root into the fields and clears the binding tags on
     * the views that carry expressions. It ends with invalidateAll so the first executeBindings
     * writes every view and attaches the click listener. The 4 passed to super matches the four
     * observable field ids, 0 to 3, handled in onFieldChange.
     */
    public ListItemPaymentSavedCardBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.detail = (android.widget.TextView) bindings[4];
        this.detail.setTag(null);
        this.guidelineEnd = (android.support.constraint.Guideline) bindings[7];
        this.guidelineStart = (android.support.constraint.Guideline) bindings[6];
        this.icon = (android.widget.ImageView) bindings[2];
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.radioButton = (android.widget.RadioButton) bindings[5];
        this.radioButton.setTag(null);
        this.title = (android.widget.TextView) bindings[3];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback70 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flags to 0x20 alone gives a full refresh, because every mask tested
                // in executeBindings includes that bit. It is also the only bit that attaches the
                // click listener.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, that is, from a recorded change until executeBindings
        // clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 62 is the same id setViewModel reports through notifyPropertyChanged; any other id
        // leaves the binding unchanged and returns false, so the caller learns the variable does
        // not belong to this layout.
        if (62 == variableId) {
            setViewModel((ISavedCardPaymentOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ISavedCardPaymentOptionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 marks a new view model. With dirty flags of exactly 0x10, every read branch
            // in executeBindings runs, so all views are refreshed, but the 0x20-only listener
            // branch is skipped and the listener from the first full rebind stays.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public ISavedCardPaymentOptionViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes an observable callback by the local id it was registered under in
        // executeBindings: 0 is the detail, 1 the image resource id, 2 the brand tint and 3 the
        // selected flag. Returning true marks the binding for rebind, and an unknown id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPaymentOptionDetail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPaymentOptionImageResId((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelBrandTintColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelOptionIsSelected((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPaymentOptionDetail(android.databinding.ObservableField<java.lang.String> ViewModelPaymentOptionDetail, int fieldId) {
        // Only fieldId 0 marks bit 0x1; any other id returns false and nothing is redrawn. The
        // three handlers below follow the same rule with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaymentOptionImageResId(android.databinding.ObservableField<java.lang.Integer> ViewModelPaymentOptionImageResId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBrandTintColor(android.databinding.ObservableField<java.lang.Integer> ViewModelBrandTintColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOptionIsSelected(android.databinding.ObservableBoolean ViewModelOptionIsSelected, int fieldId) {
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
        // Takes the pending bits and resets them in one locked step, so a change recorded while
        // the views are being written sets a fresh bit and causes another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        android.databinding.ObservableField<java.lang.String> viewModelPaymentOptionDetail = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelPaymentOptionImageResId = null;
        java.lang.Integer viewModelPaymentOptionImageResIdGet = null;
        java.lang.String viewModelPaymentOptionDetailGet = null;
        int viewModelPaymentOptionImageResIdUnboxViewModelPaymentOptionImageResIdGet = 0;
        android.databinding.ObservableBoolean viewModelOptionIsSelected = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelBrandTintColor = null;
        boolean viewModelOptionIsSelectedGet = false;
        java.lang.Integer viewModelBrandTintColorGet = null;
        android.content.res.ColorStateList IntegerColorStateList0 = null;
        // The view model is read once into a local. If it is null, every value below keeps its
        // default: null texts, image id 0, tint 0 and unchecked.
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {


            // The title is a plain value, not an observable, so it is read only when the view
            // model is replaced or on a full refresh; a later change to it alone is not shown.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            // Example: when only the detail field changes, dirtyFlags is 0x1, so only this branch
            // and the detail setText below match (0x31 & 0x1 is nonzero), while the image, tint,
            // radio button and title are left alone.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.paymentOptionDetail
                        viewModelPaymentOptionDetail = viewModel.getPaymentOptionDetail();
                    }
                    // Registering even a null field drops any observer left on the previous view
                    // model's field, so an old view model stops driving this row.
                    updateRegistration(0, viewModelPaymentOptionDetail);


                    if (viewModelPaymentOptionDetail != null) {
                        // read viewModel.paymentOptionDetail.get()
                        viewModelPaymentOptionDetailGet = viewModelPaymentOptionDetail.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.paymentOptionImageResId
                        viewModelPaymentOptionImageResId = viewModel.getPaymentOptionImageResId();
                    }
                    updateRegistration(1, viewModelPaymentOptionImageResId);


                    if (viewModelPaymentOptionImageResId != null) {
                        // read viewModel.paymentOptionImageResId.get()
                        viewModelPaymentOptionImageResIdGet = viewModelPaymentOptionImageResId.get();
                    }


                    // read unbox(viewModel.paymentOptionImageResId.get())
                    viewModelPaymentOptionImageResIdUnboxViewModelPaymentOptionImageResIdGet = android.databinding.DynamicUtil.safeUnbox(viewModelPaymentOptionImageResIdGet);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.brandTintColor
                        viewModelBrandTintColor = viewModel.getBrandTintColor();
                    }
                    updateRegistration(2, viewModelBrandTintColor);


                    if (viewModelBrandTintColor != null) {
                        // read viewModel.brandTintColor.get()
                        viewModelBrandTintColorGet = viewModelBrandTintColor.get();
                    }


                    // convert viewModel.brandTintColor.get() to a color state list
                    IntegerColorStateList0 = android.databinding.adapters.Converters.convertColorToColorStateList(android.databinding.DynamicUtil.safeUnbox(viewModelBrandTintColorGet));
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.optionIsSelected
                        viewModelOptionIsSelected = viewModel.getOptionIsSelected();
                    }
                    updateRegistration(3, viewModelOptionIsSelected);


                    if (viewModelOptionIsSelected != null) {
                        // read viewModel.optionIsSelected.get()
                        viewModelOptionIsSelectedGet = viewModelOptionIsSelected.get();
                    }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detail, viewModelPaymentOptionDetailGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            nz.co.garlerex.android.movie.abc.binding.Bindings.setDrawable(this.icon, viewModelPaymentOptionImageResIdUnboxViewModelPaymentOptionImageResIdGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            nz.co.garlerex.android.movie.abc.binding.Bindings.setTintCompat(this.icon, IntegerColorStateList0);
        }
        // The listener object never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView1.setOnClickListener(mCallback70);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelOptionIsSelectedGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel viewModel = mViewModel;



        // Reads mViewModel once into a local and checks it, so a click while no view model is set
        // is ignored, and the checked object is the one that receives select().
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.select();
        }
    }
    /**
     * Starts with every bit set; the constructor body runs after this initializer, and its
     * invalidateAll replaces the value with 0x20.
     */
    private long mDirtyFlags = -1L;
    public static ListItemPaymentSavedCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a parent given, inflation goes through DataBindingUtil, which attaches the view to root
     * when attachToRoot is true.
     */
    public static ListItemPaymentSavedCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ListItemPaymentSavedCardBinding)android.databinding.DataBindingUtil.inflate(inflater, nz.co.garlerex.android.movie.abc.R.layout.list_item_payment_saved_card, root, attachToRoot, bindingComponent);
    }
    public static ListItemPaymentSavedCardBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListItemPaymentSavedCardBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated unattached and then checked and wrapped by
        // bind.
        return bind(inflater.inflate(nz.co.garlerex.android.movie.abc.R.layout.list_item_payment_saved_card, null, false), bindingComponent);
    }
    public static ListItemPaymentSavedCardBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListItemPaymentSavedCardBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view's tag must name this layout. A view from any other layout fails here with
        // a RuntimeException before any casting of its children.
        if (!"layout/list_item_payment_saved_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+ view.getTag());
        }
        return new ListItemPaymentSavedCardBinding(bindingComponent, view);
    }
}
