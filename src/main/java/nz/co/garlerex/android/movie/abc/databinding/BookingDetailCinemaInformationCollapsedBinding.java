/*
 * Binds a collapsed cinema-information card to a CinemaInformationCollapsedViewModel. The card's
 * text shows the model's information, and tapping the whole card calls expand on the model.
 * setViewModel sets bit 0x1 and invalidateAll sets bit 0x2 in mDirtyFlags. executeBindings
 * re-reads the information getter for either bit and attaches the card's click listener only for
 * 0x2. Every inflate and bind path leads to the constructor, which maps three views and starts
 * with a full bind.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationCollapsedViewModel;

import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;

public class BookingDetailCinemaInformationCollapsedBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    public final ImageView imageView;
    private CinemaInformationCollapsedViewModel mViewModel;

    public BookingDetailCinemaInformationCollapsedBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: nothing is watched, and onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // imageView, at slot 2, is found by id through sViewsWithIds and is not bound to anything.
        // The card and text at slots 0 and 1 are found by tag, and their tags are then cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[2];
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback60 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 passes both the 0x3 test for the text and the 0x2 test for the listener.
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
            setViewModel((CinemaInformationCollapsedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CinemaInformationCollapsedViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Only 0x1 is added, so the rebind refreshes the text and leaves the listener in
            // place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(nz.co.garlerex.android.movie.abc.BR.viewModel);
        super.requestRebind();
    }

    public CinemaInformationCollapsedViewModel getViewModel() {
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

        java.lang.CharSequence viewModelInformation = null;
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationCollapsedViewModel viewModel = mViewModel;

        // information is a plain getter, so a change inside the same model appears only after
        // setViewModel or invalidateAll. A null model leaves the text null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.information
                    viewModelInformation = viewModel.getInformation();
                }
        }
        // Example: after setViewModel on a card that is already bound, flags are 0x1. 0x1 & 0x2 is
        // zero, so the listener is untouched; 0x1 & 0x3 is non-zero, so the text is rewritten.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback60);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelInformation);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationCollapsedViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // viewModel != null
        boolean androidDatabindingDynamicCallbackDynamicUtilTryBooleanViewModelJavaLangObjectNull = false;


        // The model is read at click time, so the current model receives expand. With none set,
        // the tap is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        androidDatabindingDynamicCallbackDynamicUtilTryBooleanViewModelJavaLangObjectNull = viewModelJavaLangObjectNull;
        if (androidDatabindingDynamicCallbackDynamicUtilTryBooleanViewModelJavaLangObjectNull) {

            viewModel.expand();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    private final CardView mboundView0;
    private final TextView mboundView1;
    private final View.OnClickListener mCallback60;
    public static BookingDetailCinemaInformationCollapsedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailCinemaInformationCollapsedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (BookingDetailCinemaInformationCollapsedBinding) DataBindingUtil.inflate(inflater, R.layout.booking_detail_cinema_information_collapsed, root, attachToRoot, bindingComponent);
    }

    public static BookingDetailCinemaInformationCollapsedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailCinemaInformationCollapsedBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.booking_detail_cinema_information_collapsed, null, false), bindingComponent);
    }

    public static BookingDetailCinemaInformationCollapsedBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailCinemaInformationCollapsedBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag, null included, throws instead of being
        // wrapped.
        if (!"layout/booking_detail_cinema_information_collapsed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BookingDetailCinemaInformationCollapsedBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Only imageView is mapped by id.
        sViewsWithIds.put(R.id.imageView, 2);
    }
}
