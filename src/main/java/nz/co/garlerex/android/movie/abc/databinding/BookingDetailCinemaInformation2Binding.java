/*
 * Binds the cinema-information card to a CinemaInformationViewModel: the cinema and screen name
 * texts, whether each is shown, the seat grid's model, and a click on the cinema name that calls
 * showCinemaDetails. No observables are watched, so only setViewModel (bit 0x1) and invalidateAll
 * (bit 0x2) mark mDirtyFlags. executeBindings reads the plain getters once per pass. The click
 * callback reads mViewModel when the click happens, so it is attached only once and needs no
 * rebind when the model changes.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationViewModel;
import nz.co.garlerex.android.movie.abc.ui.views.BookingDetailsSeatListContainer;
import nz.co.garlerex.android.movie.abc.ui.views.JaggedEdgedLinearLayout;

import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;

public class BookingDetailCinemaInformation2Binding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    public final JaggedEdgedLinearLayout bookingDetailSeatList;
    public final TextView bookingDetailSeatListCinemaName;
    public final LinearLayout bookingDetailSeatListContainer2;
    public final View bookingDetailSeatListHeaderDivider;
    public final TextView bookingDetailSeatListScreenName;
    public final BookingDetailsSeatListContainer gridLayout;
    private CinemaInformationViewModel mViewModel;

    public BookingDetailCinemaInformation2Binding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which is why onFieldChange has no cases and always returns false.
        super(bindingComponent, root, 0);
        // Six slots. Slots 4 and 5 come from sViewsWithIds and keep their tags; the others are
        // found by binding tag and have it cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bookingDetailSeatList = (JaggedEdgedLinearLayout) bindings[0];
        this.bookingDetailSeatList.setTag(null);
        this.bookingDetailSeatListCinemaName = (TextView) bindings[1];
        this.bookingDetailSeatListCinemaName.setTag(null);
        this.bookingDetailSeatListContainer2 = (LinearLayout) bindings[5];
        this.bookingDetailSeatListHeaderDivider = (View) bindings[4];
        this.bookingDetailSeatListScreenName = (TextView) bindings[2];
        this.bookingDetailSeatListScreenName.setTag(null);
        this.gridLayout = (BookingDetailsSeatListContainer) bindings[3];
        this.gridLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback64 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 passes both the 0x3 test for texts and grid and the 0x2 test for the click
            // listener, so the first pass does both.
            mDirtyFlags = 0x2L;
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
        if (nz.co.garlerex.android.movie.abc.BR.viewModel == variableId) {
            setViewModel((CinemaInformationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CinemaInformationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // This bit passes only the 0x3 test, so a new model refreshes the texts, visibility
            // and grid but leaves the click listener as set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(nz.co.garlerex.android.movie.abc.BR.viewModel);
        super.requestRebind();
    }

    public CinemaInformationViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.CharSequence viewModelCinemaName = null;
        java.lang.String viewModelScreenName = null;
        boolean bookingDetailSeatListCinemaNameVisibility = false;
        boolean bookingDetailSeatListScreenNameVisibility = false;
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationViewModel viewModel = mViewModel;

        // These are plain getters, so a later change inside the same model shows only after
        // setViewModel or invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model both names stay null, so both visibility flags come out false.
                if (viewModel != null) {
                    // read viewModel.cinemaName
                    viewModelCinemaName = viewModel.getCinemaName();
                    // read viewModel.screenName
                    viewModelScreenName = viewModel.getScreenName();
                }


                // read (!android.text.TextUtils.isEmpty(viewModel.cinemaName))
                bookingDetailSeatListCinemaNameVisibility = !android.text.TextUtils.isEmpty(viewModelCinemaName);
                // read (!android.text.TextUtils.isEmpty(viewModel.screenName))
                bookingDetailSeatListScreenNameVisibility = !android.text.TextUtils.isEmpty(viewModelScreenName);
        }
        // TextUtils.isEmpty is true for both null and zero length. For example, a screen name of
        // "" gives false, while "Screen 3" gives true.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.bookingDetailSeatListCinemaName, viewModelCinemaName);
            // The visibility is passed as a boolean to the Bindings helper, which decides its
            // effect on the view.
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.bookingDetailSeatListCinemaName, bookingDetailSeatListCinemaNameVisibility);
            TextViewBindingAdapter.setText(this.bookingDetailSeatListScreenName, viewModelScreenName);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.bookingDetailSeatListScreenName, bookingDetailSeatListScreenNameVisibility);
            // The whole model, possibly null, is handed to the seat grid on every pass that has
            // 0x1 or 0x2 set.
            nz.co.garlerex.android.movie.abc.binding.Bindings.setViewModel(this.gridLayout, viewModel);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener is attached only on a full invalidation.
            this.bookingDetailSeatListCinemaName.setOnClickListener(mCallback64);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // viewModel
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // viewModel != null
        boolean androidDatabindingDynamicCallbackDynamicUtilTryBooleanViewModelJavaLangObjectNull = false;


        // sourceId is not checked because there is one callback. With no model set, a click does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        androidDatabindingDynamicCallbackDynamicUtilTryBooleanViewModelJavaLangObjectNull = viewModelJavaLangObjectNull;
        if (androidDatabindingDynamicCallbackDynamicUtilTryBooleanViewModelJavaLangObjectNull) {

            viewModel.showCinemaDetails();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    private final View.OnClickListener mCallback64;
    public static BookingDetailCinemaInformation2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailCinemaInformation2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (BookingDetailCinemaInformation2Binding) DataBindingUtil.inflate(inflater, R.layout.booking_detail_cinema_information_2, root, attachToRoot, bindingComponent);
    }

    public static BookingDetailCinemaInformation2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailCinemaInformation2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.booking_detail_cinema_information_2, null, false), bindingComponent);
    }

    public static BookingDetailCinemaInformation2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailCinemaInformation2Binding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout, a null tag included, by throwing
        // RuntimeException.
        if (!"layout/booking_detail_cinema_information_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BookingDetailCinemaInformation2Binding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // The divider and the second container are found by id and have no bound attributes.
        sViewsWithIds.put(R.id.bookingDetail_seat_list_header_devider, 4);
        sViewsWithIds.put(R.id.booking_detail_seat_list_container_2, 5);
    }
}
