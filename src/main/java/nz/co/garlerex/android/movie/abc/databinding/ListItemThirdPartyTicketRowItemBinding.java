/*
 * Binds one third-party ticket row to an IThirdPartyTicketSelectionRowViewModel. The add button is
 * enabled and tinted from the view model's max-reached flag, and the ticket view is shown only
 * while the ticket model's added-tickets list is non-empty. The view model's detail model is
 * handed to an included detail layout that has its own binding. A click on the add button calls
 * onAdd(). Dirty bits record what changed, and executeBindings refreshes only the matching views
 * and then runs the included binding's pending work; invalidateAll and hasPendingBindings also
 * reach into that included binding so parent and child stay in step.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import nz.co.garlerex.android.movie.abc.feature.selection.IThirdPartyTicketSelectionRowViewModel;

public class ListItemThirdPartyTicketRowItemBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Six binding slots. Slot 1, the inner ConstraintLayout, holds the included
        // selection_detail layout, which mapBindings places in slot 4 as its own binding object.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[] {"selection_detail"},
                new int[] {4},
                new int[] {nz.co.garlerex.android.movie.abc.R.layout.selection_detail});
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider is reached by id alone, in slot 5.
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.list_row_item_bottom_divider, 5);
    }

    // views
    public final android.widget.ImageButton addButton;
    public final nz.co.garlerex.android.movie.abc.databinding.SelectionDetailBinding detailLayout;
    public final android.view.View listRowItemBottomDivider;
    private final android.widget.LinearLayout mboundView0;
    private final android.support.constraint.ConstraintLayout mboundView1;
    public final nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketsView thirdPartyView;
    // variables
    private IThirdPartyTicketSelectionRowViewModel mViewModel;
    // listeners
    private final android.view.View.OnClickListener mCallback23;

    public ListItemThirdPartyTicketRowItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 3 matches the observable ids 0 to 2 in onFieldChange; the third of these is the
        // included binding itself.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.addButton = (android.widget.ImageButton) bindings[2];
        this.addButton.setTag(null);
        this.detailLayout = (nz.co.garlerex.android.movie.abc.databinding.SelectionDetailBinding) bindings[4];
        // Attaches the included binding as a child of this one, so its changes arrive through
        // onFieldChange under id 2.
        setContainedBinding(this.detailLayout);
        this.listRowItemBottomDivider = (android.view.View) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.thirdPartyView = (nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketsView) bindings[3];
        this.thirdPartyView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the full refresh, and every mask tested in executeBindings includes
                // it. The included binding is invalidated too, so its own views are rewritten in
                // the same pass.
                mDirtyFlags = 0x10L;
        }
        detailLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the included binding still counts as pending for this row.
        if (detailLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 62 is the id setViewModel reports; any other id returns false and changes nothing.
        if (62 == variableId) {
            setViewModel((IThirdPartyTicketSelectionRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(IThirdPartyTicketSelectionRowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 marks a new view model and is in every read mask. Replacing the view model
            // therefore refreshes the button, the ticket view and the detail layout, but not the
            // listener, which only bit 0x10 sets.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public IThirdPartyTicketSelectionRowViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes callbacks by the local id given in executeBindings or setContainedBinding: 0 is
        // the max-reached flag, 1 the added-tickets list and 2 the included binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMaxReached((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTicketsModelAddedTickets((nz.co.garlerex.android.movie.abc.observables.ObservableArrayList<nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketModel>) object, fieldId);
            case 2 :
                return onChangeDetailLayout((nz.co.garlerex.android.movie.abc.databinding.SelectionDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMaxReached(android.databinding.ObservableBoolean ViewModelMaxReached, int fieldId) {
        // Only fieldId 0 marks the row dirty; the two handlers below follow the same rule with
        // bits 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTicketsModelAddedTickets(nz.co.garlerex.android.movie.abc.observables.ObservableArrayList<nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketModel> ViewModelTicketsModelAddedTickets, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailLayout(nz.co.garlerex.android.movie.abc.databinding.SelectionDetailBinding DetailLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is in none of the masks in executeBindings; the rebind it requests
                    // reaches the included binding only through executeBindingsOn at the end.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean viewModelMaxReached = null;
        boolean viewModelMaxReachedGet = false;
        boolean viewModelMaxReachedNot = false;
        int viewModelMaxReachedTint = 0;
        nz.co.garlerex.android.movie.abc.observables.ObservableArrayList<nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketModel> viewModelTicketsModelAddedTickets = null;
        boolean viewModelTicketsModelAddedTicketsIsEmpty = false;
        boolean viewModelTicketsModelAddedTicketsNotEmpty = false;
        nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketsViewModel viewModelTicketsModel = null;
        nz.co.garlerex.android.movie.abc.feature.selection.IThirdPartyTicketSelectionRowViewModel viewModel = mViewModel;
        nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel viewModelDetailModel = null;

        // 0x1b covers every read branch below, so a pass caused only by bit 0x4 skips all of them.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.maxReached
                        viewModelMaxReached = viewModel.getMaxReached();
                    }
                    // Registering even null drops the observer left on the previous view model's
                    // flag.
                    updateRegistration(0, viewModelMaxReached);


                    if (viewModelMaxReached != null) {
                        // read viewModel.maxReached.get()
                        viewModelMaxReachedGet = viewModelMaxReached.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelMaxReachedGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read !viewModel.maxReached.get()
                    viewModelMaxReachedNot = !viewModelMaxReachedGet;
                    // tint resource chosen by viewModel.maxReached.get()
                    viewModelMaxReachedTint = viewModelMaxReachedGet ? 2130969186 : 2130968717;
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ticketsModel
                        viewModelTicketsModel = viewModel.getTicketsModel();
                    }

                    if (viewModelTicketsModel != null) {
                        // read viewModel.ticketsModel.addedTickets
                        viewModelTicketsModelAddedTickets = viewModelTicketsModel.addedTickets;
                    }
                    // When the list reports a change with fieldId 0, only bit 0x2 is set, so only
                    // this branch and the visibility update below run.
                    updateRegistration(1, viewModelTicketsModelAddedTickets);


                    // If the ticket model or its list is null, IsEmpty keeps its default false, so
                    // NotEmpty becomes true and the ticket view is made visible.
                    if (viewModelTicketsModelAddedTickets != null) {
                        // read viewModel.ticketsModel.addedTickets.isEmpty()
                        viewModelTicketsModelAddedTicketsIsEmpty = viewModelTicketsModelAddedTickets.isEmpty();
                    }

                    // read !viewModel.ticketsModel.addedTickets.isEmpty()
                    viewModelTicketsModelAddedTicketsNotEmpty = !viewModelTicketsModelAddedTicketsIsEmpty;
            }
            if ((dirtyFlags & 0x18L) != 0) {

                    // The detail model is not observed here; it is read only on a new view model
                    // or a full refresh and passed to detailLayout below, null included.
                    if (viewModel != null) {
                        // read viewModel.detailModel
                        viewModelDetailModel = viewModel.getDetailModel();
                    }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener object never changes, so it is attached only on a full refresh.
            this.addButton.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            nz.co.garlerex.android.movie.abc.binding.Bindings.setEnabled(this.addButton, viewModelMaxReachedNot);
            nz.co.garlerex.android.movie.abc.binding.Bindings.setTint(this.addButton, viewModelMaxReachedTint);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.detailLayout.setViewModel(viewModelDetailModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.thirdPartyView, viewModelTicketsModelAddedTicketsNotEmpty);
        }
        // Runs the included binding's pending work after its view model was set above, so the new
        // detail model is drawn in the same pass.
        executeBindingsOn(detailLayout);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewModel
        nz.co.garlerex.android.movie.abc.feature.selection.IThirdPartyTicketSelectionRowViewModel viewModel = mViewModel;
        // ViewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reads mViewModel once, so the null check and the onAdd call see the same object; a click
        // with no view model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onAdd();
        }
    }
    private long mDirtyFlags = -1L;
    public static ListItemThirdPartyTicketRowItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListItemThirdPartyTicketRowItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ListItemThirdPartyTicketRowItemBinding)android.databinding.DataBindingUtil.inflate(inflater, nz.co.garlerex.android.movie.abc.R.layout.list_item_third_party_ticket_row_item, root, attachToRoot, bindingComponent);
    }
    public static ListItemThirdPartyTicketRowItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListItemThirdPartyTicketRowItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(nz.co.garlerex.android.movie.abc.R.layout.list_item_third_party_ticket_row_item, null, false), bindingComponent);
    }
    public static ListItemThirdPartyTicketRowItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListItemThirdPartyTicketRowItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root view whose tag does not name this layout, throwing before the constructor
        // maps any views.
        if (!"layout/list_item_third_party_ticket_row_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+ view.getTag());
        }
        return new ListItemThirdPartyTicketRowItemBinding(bindingComponent, view);
    }
}
