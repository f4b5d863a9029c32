/*
 * Binds the unallocated-seating cinema block to a CinemaUnallocatedSeatsViewModel. Two
 * observables, cinemaName (a SpannableString) and screenName, feed two text views, and a click on
 * the cinema name calls showCinemaDetail. Each observable has its own slot and dirty bit, so a
 * change to one re-reads and rewrites only its own text. A new model (0x4) or invalidateAll (0x8)
 * refreshes both. executeBindings takes and clears the bits under the lock, re-registers the
 * observables it reads, and attaches the click listener only on full invalidation.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaUnallocatedSeatsViewModel;

import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;

public class BookingDetailCinemaUnallocatedSeatsBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    public final TextView bookingDetailCinemaInformationUnallocatedSeatingCinemaName;
    public final TextView bookingDetailCinemaInformationUnallocatedSeatingScreenName;
    public final TextView bookingDetailCinemaInformationUnallocatedSeatingTitle;
    private CinemaUnallocatedSeatsViewModel mViewModel;

    public BookingDetailCinemaUnallocatedSeatsBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for cinemaName and 1 for screenName. These indexes must match
        // the updateRegistration calls and the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Four slots. The title at slot 3 is found by id and has no bound attributes.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bookingDetailCinemaInformationUnallocatedSeatingCinemaName = (TextView) bindings[1];
        this.bookingDetailCinemaInformationUnallocatedSeatingCinemaName.setTag(null);
        this.bookingDetailCinemaInformationUnallocatedSeatingScreenName = (TextView) bindings[2];
        this.bookingDetailCinemaInformationUnallocatedSeatingScreenName.setTag(null);
        this.bookingDetailCinemaInformationUnallocatedSeatingTitle = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 passes all three masks used below (0xd, 0xe and 0x8), so the first pass reads
            // both names and sets the listener.
            mDirtyFlags = 0x8L;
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
            setViewModel((CinemaUnallocatedSeatsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CinemaUnallocatedSeatsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x4 passes both 0xd and 0xe, so both observables of the new model are re-registered
            // and re-read, while the listener stays as it is.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(nz.co.garlerex.android.movie.abc.BR.viewModel);
        super.requestRebind();
    }

    public CinemaUnallocatedSeatsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to the cinema name bit and slot 1 to the screen name bit. Other slots, and
        // property ids other than 0, return false and cause no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCinemaName((ObservableField<android.text.SpannableString>) object, fieldId);
            case 1:
                return onChangeViewModelScreenName((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCinemaName(ObservableField<android.text.SpannableString> ViewModelCinemaName, int fieldId) {
        // 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized (this) {
                // This bit falls only inside the 0xd mask, so the screen name is not touched.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelScreenName(ObservableField<String> ViewModelScreenName, int fieldId) {
        // 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized (this) {
                // This bit falls only inside the 0xe mask, so the cinema name is not touched.
                mDirtyFlags |= 0x2L;
            }
            return true;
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

        android.text.SpannableString viewModelCinemaNameGet = null;
        java.lang.String viewModelScreenNameGet = null;
        nz.co.garlerex.android.movie.abc.observables.ObservableField<android.text.SpannableString> viewModelCinemaName = null;
        nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> viewModelScreenName = null;
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaUnallocatedSeatsViewModel viewModel = mViewModel;

        // 0xf is the union of all four bits, so the block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x8 | 0x4 | 0x1. Example: screenName fires and gives flags 0x2; 0x2 & 0xd is
            // zero, so the cinema name is neither re-read nor re-set.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.cinemaName
                    viewModelCinemaName = viewModel.getCinemaName();
                }
                // Swaps the slot-0 listener onto the current model's cinemaName; with a null model
                // or null field the slot is only cleared.
                updateRegistration(0, viewModelCinemaName);

                if (viewModelCinemaName != null) {
                    // read viewModel.cinemaName.get()
                    viewModelCinemaNameGet = viewModelCinemaName.get();
                }
            }
            // 0xe is 0x8 | 0x4 | 0x2, which covers a screen name change, a new model or a full
            // invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.screenName
                    viewModelScreenName = viewModel.getScreenName();
                }
                // Same swap for slot 1, keyed to screenName.
                updateRegistration(1, viewModelScreenName);

                if (viewModelScreenName != null) {
                    // read viewModel.screenName.get()
                    viewModelScreenNameGet = viewModelScreenName.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The SpannableString is passed as a CharSequence, so its spans reach the TextView.
            // The text is null whenever the model, the field or its value is null.
            TextViewBindingAdapter.setText(this.bookingDetailCinemaInformationUnallocatedSeatingCinemaName, viewModelCinemaNameGet);
        }
        // Only a full invalidation attaches the listener, because the callback reads mViewModel at
        // click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.bookingDetailCinemaInformationUnallocatedSeatingCinemaName.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.bookingDetailCinemaInformationUnallocatedSeatingScreenName, viewModelScreenNameGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaUnallocatedSeatsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // viewModel != null
        boolean androidDatabindingDynamicCallbackDynamicUtilTryBooleanViewModelJavaLangObjectNull = false;


        // sourceId is not checked because there is one callback. With no model, a click on the
        // cinema name does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        androidDatabindingDynamicCallbackDynamicUtilTryBooleanViewModelJavaLangObjectNull = viewModelJavaLangObjectNull;
        if (androidDatabindingDynamicCallbackDynamicUtilTryBooleanViewModelJavaLangObjectNull) {

            viewModel.showCinemaDetail();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    private final LinearLayout mboundView0;
    private final View.OnClickListener mCallback9;
    public static BookingDetailCinemaUnallocatedSeatsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailCinemaUnallocatedSeatsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (BookingDetailCinemaUnallocatedSeatsBinding) DataBindingUtil.inflate(inflater, R.layout.booking_detail_cinema_unallocated_seats, root, attachToRoot, bindingComponent);
    }

    public static BookingDetailCinemaUnallocatedSeatsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailCinemaUnallocatedSeatsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.booking_detail_cinema_unallocated_seats, null, false), bindingComponent);
    }

    public static BookingDetailCinemaUnallocatedSeatsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailCinemaUnallocatedSeatsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root is accepted; any other view, including one with
        // a null tag, throws RuntimeException.
        if (!"layout/booking_detail_cinema_unallocated_seats_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BookingDetailCinemaUnallocatedSeatsBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title is mapped by id.
        sViewsWithIds.put(R.id.bookingDetailCinemaInformationUnallocatedSeating_title, 3);
    }
}
