/*
 * Binds a customer detail list item to an ICustomerDetailViewModel. Its email, phone and full name
 * go into three TextViews, and a click on the inner ConstraintLayout calls the view model's
 * edit(). The email and phone emptiness results go to Bindings.bindVisibility. Changes are tracked
 * in a bit mask: 0x1 means the view model was replaced or reported a whole-object change, and 0x2
 * means a full invalidation. executeBindings takes and clears the mask under the instance lock,
 * then refreshes only what the set bits need. Instances come from the static inflate or bind
 * methods, which check the root view's tag before constructing.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;

import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;

public class ListItemCustomerDetailBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to their slots in the array from mapBindings.
     * Slots 0 to 4 hold the bound views and slots 5 to 9 these id-only views, giving the 10 slots
     * requested in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.edit, 5);
        sViewsWithIds.put(R.id.guideline_start, 6);
        sViewsWithIds.put(R.id.guideline_end, 7);
        sViewsWithIds.put(R.id.guideline_top, 8);
        sViewsWithIds.put(R.id.guideline_bottom, 9);
    }
    // views
    public final android.widget.ImageView edit;
    public final android.widget.TextView phone;
    public final android.support.constraint.Guideline guidelineStart;
    public final android.widget.TextView email;
    public final android.support.constraint.Guideline guidelineBottom;
    public final android.support.constraint.Guideline guidelineEnd;
    public final android.widget.TextView fullName;
    public final android.support.constraint.Guideline guidelineTop;
    // variables
    private nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel mViewModel;

    /**
     * Dirty bits: 0x1 is a view model change and 0x2 is a full rebind. The constructor's
     * invalidateAll overwrites this initial -1 with 0x2.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.FrameLayout mboundView0;
    private final android.support.constraint.ConstraintLayout mboundView1;
    /**
     * Shared click listener for mboundView1; its id 1 comes back as sourceId in
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback62;

    public ListItemCustomerDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed objects; local field id 0 is the view model, registered
        // in setViewModel.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.edit = (android.widget.ImageView) bindings[5];
        this.phone = (android.widget.TextView) bindings[4];
        this.phone.setTag(null);
        this.guidelineStart = (android.support.constraint.Guideline) bindings[6];
        this.email = (android.widget.TextView) bindings[3];
        this.email.setTag(null);
        this.guidelineBottom = (android.support.constraint.Guideline) bindings[9];
        this.guidelineEnd = (android.support.constraint.Guideline) bindings[7];
        this.fullName = (android.widget.TextView) bindings[2];
        this.fullName.setTag(null);
        this.guidelineTop = (android.support.constraint.Guideline) bindings[8];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback62 = new OnClickListener(this, 1);
        // Sets bit 0x2. The first executeBindings then installs the click listener and, because
        // the 0x3 test includes 0x2, also writes the texts, which are all null while no view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR: a pending 0x1 is dropped, but 0x2 alone already
            // makes executeBindings refresh the texts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only the viewModel variable belongs to this layout; any other id returns false so the
        // caller knows it was not applied.
        if (nz.co.garlerex.android.movie.abc.BR.viewModel == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel ViewModel) {
        // Observes the new view model under local field id 0, so its notifications reach
        // onFieldChange case 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(nz.co.garlerex.android.movie.abc.BR.viewModel);
        super.requestRebind();
    }

    public nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel ViewModel, int fieldId) {
        // Only a whole-object (_all) notification marks the view model dirty. A notification for a
        // single property returns false and schedules no rebind, because executeBindings reads all
        // three getters together.
        if (fieldId == nz.co.garlerex.android.movie.abc.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask under the lock means a change made during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhone = null;
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelEmail = null;
        boolean viewModelPhoneNotEmpty = false;
        boolean viewModelEmailNotEmpty = false;
        java.lang.String viewModelFullName = null;

        // Runs on either bit. For example, a view model whose email is "" gives
        // viewModelEmailNotEmpty false, and that is passed to bindVisibility for the email view. A
        // null view model leaves all three strings null, and TextUtils.isEmpty(null) is true, so
        // both flags are false.
        if ((dirtyFlags & 0x3L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                        // read viewModel.fullName
                        viewModelFullName = viewModel.getFullName();
                    }


                    // read !TextUtils.isEmpty(viewModel.email)
                    viewModelEmailNotEmpty = !TextUtils.isEmpty(viewModelEmail);
                    // read !TextUtils.isEmpty(viewModel.phone)
                    viewModelPhoneNotEmpty = !TextUtils.isEmpty(viewModelPhone);
                }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.email, viewModelEmail);
            Bindings.bindVisibility(this.email, viewModelEmailNotEmpty);
            TextViewBindingAdapter.setText(this.fullName, viewModelFullName);
            TextViewBindingAdapter.setText(this.phone, viewModelPhone);
            Bindings.bindVisibility(this.phone, viewModelPhoneNotEmpty);
        }
        // The listener does not depend on the view model, so it is set only on a full rebind; the
        // current view model is read at click time instead.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback62);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mViewModel at click time; a click while no view model is bound does nothing.
        // sourceId is not checked because this layout has a single callback.
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel viewModel = mViewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.edit();
        }
    }

    public static ListItemCustomerDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemCustomerDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout into the given parent and return its binding.
        return (ListItemCustomerDetailBinding)DataBindingUtil.inflate(inflater, nz.co.garlerex.android.movie.abc.R.layout.list_item_customer_detail, root, attachToRoot, bindingComponent);
    }

    public static ListItemCustomerDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemCustomerDetailBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the resulting root directly.
        return bind(inflater.inflate(nz.co.garlerex.android.movie.abc.R.layout.list_item_customer_detail, null, false), bindingComponent);
    }

    public static ListItemCustomerDetailBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemCustomerDetailBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout tag for this layout; any other tag, including null,
        // raises a RuntimeException.
        if (!"layout/list_item_customer_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemCustomerDetailBinding(bindingComponent, view);
    }
}
