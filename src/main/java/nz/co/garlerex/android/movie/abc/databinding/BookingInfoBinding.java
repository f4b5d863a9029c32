/*
 * Connects an IBookingConfirmationViewModel to a swipe-to-refresh list screen and links the
 * model's observable refreshing flag to the SwipeRefreshLayout in both directions. Changes the
 * model makes to the flag arrive through onFieldChange and are pushed to the layout in
 * executeBindings. Changes made by the layout are written back to the model through the inverse
 * listener. A user pull goes through refreshCallback into _internalCallbackOnRefresh, which calls
 * the model's refresh. The listeners are installed only on a full invalidation, and the
 * constructor triggers one.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.ObservableBoolean;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.co.garlerex.android.movie.abc.binding.SwipeRefreshLayoutBindings;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.FloatingButtonBarView;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingConfirmationViewModel;
import nz.co.garlerex.android.movie.abc.ui.views.BookingTotalView;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding.IncludedLayouts;
import nz.co.garlerex.android.movie.abc.generated.callback.OnRefreshListener;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;

public class BookingInfoBinding extends ViewDataBinding implements OnRefreshListener.Listener {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Three view ids are mapped to slots 1 to 3, which become list, bookingTotalView and
     * bookingDetailsActions. Only slot 0, the root, is bound to model data.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final FloatingButtonBarView bookingDetailsActions;

    public final BookingTotalView bookingTotalView;

    public final RecyclerView list;

    public final SwipeRefreshLayout listSwipeRefreshLayout;

    IBookingConfirmationViewModel mViewModel;

    static {
        sViewsWithIds.put(2131296867, 1);
        sViewsWithIds.put(2131296357, 2);
        sViewsWithIds.put(2131296345, 3);
    }
    // Writes the layout's refreshing state back into the view model.
    private InverseBindingListener listRefreshingAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Holds a reference to the linked IBookingConfirmationViewModel.
            IBookingConfirmationViewModel ViewModel = mViewModel;
            // Holds the new value of Refreshing.
            boolean LisRefreshing = listSwipeRefreshLayout.isRefreshing();
            // With a null model or a null flag, the layout's state is dropped and nothing is
            // written back.
            if (ViewModel != null) {
                ObservableBoolean ViewModelRefreshing = ViewModel.getRefreshing();
                if (ViewModelRefreshing != null) {
                    ViewModelRefreshing.set(LisRefreshing);
                }
            }
        }
    };
    /**
     * Built once in the constructor with callback id 1. _internalCallbackOnRefresh does not
     * inspect that id.
     */
    private final SwipeRefreshLayout.OnRefreshListener refreshCallback;
    /**
     * Bit meanings: 0x1 refreshing flag changed, 0x2 new view model, 0x4 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public BookingInfoBinding(final DataBindingComponent aBindingComponent, final View aRoot) {
        // One local observed field, the refreshing flag, which is registered in slot 0.
        super(aBindingComponent, aRoot, 1);
        final Object[] bindings = mapBindings(aBindingComponent, aRoot, 4, sIncludes, sViewsWithIds);
        bookingDetailsActions = (FloatingButtonBarView) bindings[3];
        bookingTotalView = (BookingTotalView) bindings[2];
        list = (RecyclerView) bindings[1];
        listSwipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        listSwipeRefreshLayout.setTag(null);
        setRootTag(aRoot);
        // Assigned before invalidateAll, so the field is set before any binding pass tries to
        // install it.
        refreshCallback = new OnRefreshListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(final int aVariableId, final Object aValue) {
        boolean variableWasSet = true;
        if (62 == aVariableId) {
            setViewModel((IBookingConfirmationViewModel) aValue);
        } else {
            variableWasSet = false;
        }
        return variableWasSet;
    }

    /**
     * A new model causes the next pass to read that model's refreshing flag and move registration
     * slot 0 onto it.
     */
    public void setViewModel(final IBookingConfirmationViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public IBookingConfirmationViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(final int aLocalFieldId, final Object aObject, final int aFieldId) {
        switch (aLocalFieldId) {
            case 0: {
                return onChangeViewModelRefreshing((ObservableBoolean) aObject, aFieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelRefreshing(final ObservableBoolean aViewModelRefreshing,
                                                final int aFieldId) {
        // Only field id 0 marks the flag dirty. Any other id returns false and leaves the flags as
        // they are.
        if (aFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so a flag change during this pass
            // stays marked for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelRefreshingGet = false;
        ObservableBoolean viewModelRefreshing = null;
        IBookingConfirmationViewModel viewModel = mViewModel;

        // Mask 0x7 covers all three bits, so any change re-reads the flag. If the model or the
        // flag is null, the layout is given false.
        if ((dirtyFlags & 0x7L) != 0) {


            {
                if (viewModel != null) {
                    // read viewModel.Refreshing
                    viewModelRefreshing = viewModel.getRefreshing();
                }
                updateRegistration(0, viewModelRefreshing);


                if (viewModelRefreshing != null) {
                    // read viewModel.Refreshing.get()
                    viewModelRefreshingGet = viewModelRefreshing.get();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            SwipeRefreshLayoutBindings.onRefreshListener(this.listSwipeRefreshLayout, viewModelRefreshingGet);
        }
        // Only bit 0x4 installs the listeners, so they are set on the first pass and after each
        // invalidateAll, not on every model or flag change. Both listeners read mViewModel when
        // they fire, so swapping the model needs no reinstall.
        if ((dirtyFlags & 0x4L) != 0) {

            SwipeRefreshLayoutBindings.onRefreshListener(this.listSwipeRefreshLayout, this.refreshCallback,
                this.listRefreshingAttrChanged);
        }
    }

    @Override
    public final void _internalCallbackOnRefresh(final int aCallbackId) {
        // Holds a reference to the linked IBookingConfirmationViewModel.
        IBookingConfirmationViewModel ViewModel = mViewModel;
        // A pull with no model set does nothing. The callback id is not checked because this
        // binding creates only one callback.
        if ((ViewModel != null)) {
            ViewModel.refresh();
        }
    }

    public static BookingInfoBinding inflate(final LayoutInflater aInflater,
                                             final ViewGroup aRoot,
                                             final boolean aAttachToRoot) {
        return inflate(aInflater, aRoot, aAttachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BookingInfoBinding inflate(final LayoutInflater aInflater,
                                             final ViewGroup aRoot,
                                             final boolean aAttachToRoot,
                                             final DataBindingComponent aComponent) {
        return DataBindingUtil.<BookingInfoBinding>inflate(aInflater, 2131427383, aRoot, aAttachToRoot,
                aComponent);
    }

    public static BookingInfoBinding inflate(final LayoutInflater aInflater) {
        return inflate(aInflater, DataBindingUtil.getDefaultComponent());
    }

    public static BookingInfoBinding inflate(final LayoutInflater aInflater,
                                             final DataBindingComponent aComponent) {
        return bind(aInflater.inflate(2131427383, null, false), aComponent);
    }

    public static BookingInfoBinding bind(final View aView) {
        return bind(aView, DataBindingUtil.getDefaultComponent());
    }

    public static BookingInfoBinding bind(final View aView,
                                          final DataBindingComponent aComponent) {
        // Rejects any view whose tag differs, including one with no tag, with a RuntimeException
        // that names the tag it found.
        if (!"layout/booking_info_0".equals(aView.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + aView.getTag());
        }
        return new BookingInfoBinding(aComponent, aView);
    }
}
