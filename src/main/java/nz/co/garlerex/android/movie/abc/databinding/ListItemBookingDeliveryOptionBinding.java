/*
 * Binds one booking delivery-option row: the row's views are picked out of the inflated layout and
 * filled from a BookingItemContract.ViewModel's text and image values, and taps on the root view
 * call the view model's bookingClicked. A dirty-flag word, guarded by the instance lock, links the
 * steps. setViewModel and invalidateAll set bits and request a rebind, and executeBindings takes
 * and clears those bits before writing the views. The constructor's closing invalidateAll makes
 * the first pass attach the click listener too, and bind rejects any view lacking this layout's
 * root tag.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;

import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

public class ListItemBookingDeliveryOptionBinding extends ViewDataBinding  implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 8 of the bindings array hold the id-only views; the bound views use slots 0
        // to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 6);
        sViewsWithIds.put(R.id.guideline_start, 7);
        sViewsWithIds.put(R.id.guideline_end, 8);
    }
    // views
    public final android.support.constraint.Guideline guidelineEnd;
    public final android.support.constraint.Guideline guidelineStart;
    public final android.widget.ImageView imageView;
    public final TextView quantityView;
    public final TextView ratingView;
    public final FrameLayout titleLayout;
    public final TextView titleView;
    private final FrameLayout mboundView0;
    public final TextView cinemaNameView;
    // variables
    private nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingItemContract.ViewModel mViewModel;
    // listeners
    private final View.OnClickListener mCallback36;
    // 0x1: viewModel changed, 0x2: full rebind
    private long mDirtyFlags = -1L;

    /**
     * No observable fields are tracked (the 0), and the bindings array has 9 slots, one for each
     * view read below.
     */
    public ListItemBookingDeliveryOptionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cinemaNameView = (TextView) bindings[4];
        // Tags are cleared only on the views that executeBindings writes to, the root included.
        this.cinemaNameView.setTag(null);
        this.guidelineEnd = (android.support.constraint.Guideline) bindings[8];
        this.guidelineStart = (android.support.constraint.Guideline) bindings[7];
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.quantityView = (TextView) bindings[5];
        this.quantityView.setTag(null);
        this.ratingView = (TextView) bindings[3];
        this.ratingView.setTag(null);
        this.titleLayout = (android.widget.FrameLayout) bindings[6];
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x2 sits inside every mask used in
                // executeBindings, so any earlier bits are covered.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from a setViewModel or invalidateAll call until executeBindings clears the
        // flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only id 62 is known here; any other id returns false and leaves the binding as it was,
        // and a wrong-typed value fails in the cast.
        boolean variableSet = true;
        // 62 is the binding id of the viewModel variable
        if (62 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingItemContract.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model before marking bit 0x1, so the requested pass sees it; a null model makes
     * that pass clear every text and pass null URLs.
     */
    public void setViewModel(nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingItemContract.ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingItemContract.ViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for field changes, so this always reports no change; a view
        // model's new values appear only after setViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and reset under the lock, so a setViewModel that lands mid-pass leaves
        // its bit for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelRating = null;
        java.lang.String viewModelImageUrl = null;
        nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingItemContract.ViewModel viewModel = mViewModel;
        java.lang.String viewModelQuantity = null;
        java.lang.String viewModelFallbackImageUrl = null;
        boolean viewModelCinemaNameNotEmpty = false;
        java.lang.String viewModelCinemaName = null;
        java.lang.String viewModelDateAndTime = null;
        boolean viewModelRatingNotEmpty = false;
        java.lang.String nzCoVistaAndroidMovieAbcUtilsStringUtilsJoinViewModelCinemaNameViewModelDateAndTime = null;

        // Both a new model (0x1) and a full rebind (0x2) fall inside 0x3, so every value is
        // reread. The cinema text joins cinemaName and dateAndTime through StringUtils.join with
        // ", ", while its visibility depends on cinemaName alone.
        if ((dirtyFlags & 0x3L) != 0) {



                // Without a model all strings stay null and both not-empty flags stay false.
                if (viewModel != null) {
                    // read viewModel.cinemaName
                    viewModelCinemaName = viewModel.getCinemaName();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.dateAndTime
                    viewModelDateAndTime = viewModel.getDateAndTime();
                    // read viewModel.fallbackImageUrl
                    viewModelFallbackImageUrl = viewModel.getFallbackImageUrl();
                    // read viewModel.rating
                    viewModelRating = viewModel.getRating();
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                    // read viewModel.quantity
                    viewModelQuantity = viewModel.getQuantity();
                }


                // read !TextUtils.isEmpty(viewModel.cinemaName)
                viewModelCinemaNameNotEmpty = !android.text.TextUtils.isEmpty(viewModelCinemaName);
            // read StringUtils.join(", ", viewModel.cinemaName, viewModel.dateAndTime)
            nzCoVistaAndroidMovieAbcUtilsStringUtilsJoinViewModelCinemaNameViewModelDateAndTime = nz.co.garlerex.android.movie.abc.utils.StringUtils.join(", ", viewModelCinemaName, viewModelDateAndTime);
            // read !TextUtils.isEmpty(viewModel.rating)
            viewModelRatingNotEmpty = !android.text.TextUtils.isEmpty(viewModelRating);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.cinemaNameView, nzCoVistaAndroidMovieAbcUtilsStringUtilsJoinViewModelCinemaNameViewModelDateAndTime);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.cinemaNameView, viewModelCinemaNameNotEmpty);
            // Passes both URLs, the same drawable resource for the last two drawable parameters,
            // and 0; Bindings.loadImage decides how they are used.
            nz.co.garlerex.android.movie.abc.binding.Bindings.loadImage(this.imageView, viewModelImageUrl, viewModelFallbackImageUrl,
                        getDrawableFromResource(this.imageView, 2131231029),
                        getDrawableFromResource(this.imageView, 2131231029), 0);
            // Quantity gets text only, with no visibility binding; rating and the cinema line each
            // get one.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.quantityView, viewModelQuantity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ratingView, viewModelRating);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.ratingView, viewModelRatingNotEmpty);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
        // The click listener is fixed for the binding's life, so it is set only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback36);
        }
    }

    /**
     * Called via the OnClickListener built with id 1. Reading mViewModel once into a local keeps
     * the null check and the call on one object even if another thread swaps the model; with no
     * model the tap is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int viewId, android.view.View sourceView) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingItemContract.ViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.bookingClicked();
        }
    }
    public static ListItemBookingDeliveryOptionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListItemBookingDeliveryOptionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates list_item_booking_delivery_option under root and attaches it
        // only if attachToRoot is true.
        return android.databinding.DataBindingUtil.<ListItemBookingDeliveryOptionBinding>inflate(inflater, nz.co.garlerex.android.movie.abc.R.layout.list_item_booking_delivery_option, root, attachToRoot, bindingComponent);
    }
    public static ListItemBookingDeliveryOptionBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListItemBookingDeliveryOptionBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs bind so the root tag is checked.
        return bind(inflater.inflate(nz.co.garlerex.android.movie.abc.R.layout.list_item_booking_delivery_option, null, false), bindingComponent);
    }
    public static ListItemBookingDeliveryOptionBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListItemBookingDeliveryOptionBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The expected tag "layout/list_item_booking_delivery_option_0" sits on this layout's
        // root; a view with another tag or none throws a RuntimeException showing what it found.
        if (!"layout/list_item_booking_delivery_option_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemBookingDeliveryOptionBinding(bindingComponent, view);
    }
}
