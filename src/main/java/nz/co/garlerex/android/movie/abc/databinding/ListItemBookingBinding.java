/*
 * Binds one booking row: it picks the row's views out of the inflated layout, copies the text and
 * image values of a BookingItemContract.ViewModel into them, and passes taps on the root view to
 * the view model's bookingClicked. The only shared state is the dirty-flag word, which is read and
 * written under the instance lock. setViewModel and invalidateAll set bits and ask for a rebind,
 * and executeBindings later takes and clears those bits before updating the views. The constructor
 * ends with invalidateAll, so the first pass also attaches the click listener, and bind only
 * accepts a view carrying this layout's root tag.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;

import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

public class ListItemBookingBinding extends ViewDataBinding  implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that only have an id get slots 6 to 8 of the bindings array, after the bound views
        // in slots 0 to 5.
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
    private final View.OnClickListener mCallback12;
    // 0x1: viewModel changed, 0x2: full rebind
    private long mDirtyFlags = -1L;

    /**
     * The 0 passed up means no observable fields are watched, and 9 is the size of the bindings
     * array, one slot per view taken below.
     */
    public ListItemBookingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cinemaNameView = (TextView) bindings[4];
        // Bound views have their tag cleared once they are picked out; the guidelines and
        // titleLayout keep theirs.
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
        // Links the root view to this binding so library helpers can look the binding up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback12 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with the full-rebind bit rather than adding to them; both masks in
        // executeBindings include 0x2, so the next pass redoes every view and the listener.
        synchronized(this) {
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
     * The field is written before the bit is set, so the pass that the bit triggers reads the new
     * model; null is accepted and clears every bound value on that pass.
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

    /**
     * No observable fields are registered, so changes inside the view model show only after
     * setViewModel or invalidateAll is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change made during this pass
        // sets a fresh bit and gets its own pass.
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
        java.lang.String viewModelCinemaName = null;
        java.lang.String viewModelDateAndTime = null;
        boolean viewModelCinemaNameNotEmpty = false;
        boolean viewModelRatingNotEmpty = false;
        boolean viewModelQuantityNotEmpty = false;
        java.lang.String nzCoVistaAndroidMovieAbcUtilsStringUtilsJoinViewModelCinemaNameViewModelDateAndTime = null;

        // Mask 0x3 covers both a new view model and a full rebind, so either one rereads every
        // value. The cinema line is StringUtils.join with ", " over cinemaName and dateAndTime,
        // but its visibility flag comes from cinemaName alone.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model every string stays null and every not-empty flag stays false.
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
            // read !TextUtils.isEmpty(viewModel.quantity)
            viewModelQuantityNotEmpty = !android.text.TextUtils.isEmpty(viewModelQuantity);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.cinemaNameView, nzCoVistaAndroidMovieAbcUtilsStringUtilsJoinViewModelCinemaNameViewModelDateAndTime);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.cinemaNameView, viewModelCinemaNameNotEmpty);
            // Passes the main and fallback URLs, the same drawable resource twice, and 0; how they
            // are handled is decided inside Bindings.loadImage.
            nz.co.garlerex.android.movie.abc.binding.Bindings.loadImage(this.imageView, viewModelImageUrl, viewModelFallbackImageUrl,
                        getDrawableFromResource(this.imageView, 2131231029),
                        getDrawableFromResource(this.imageView, 2131231029), 0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.quantityView, viewModelQuantity);
            // Quantity and rating are each shown based on their own string being non-empty; the
            // title gets text only.
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.quantityView, viewModelQuantityNotEmpty);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ratingView, viewModelRating);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.ratingView, viewModelRatingNotEmpty);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback12);
        }
    }

    /**
     * Reached through the OnClickListener made with id 1. mViewModel is read once into a local so
     * that another thread's setViewModel can't null it between the check and the call; a tap with
     * no view model does nothing.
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
    public static ListItemBookingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates list_item_booking under root, attaching it only when attachToRoot
     * is true.
     */
    public static ListItemBookingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ListItemBookingBinding>inflate(inflater, nz.co.garlerex.android.movie.abc.R.layout.list_item_booking, root, attachToRoot, bindingComponent);
    }
    public static ListItemBookingBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and then goes through bind, so the tag check applies here too.
     */
    public static ListItemBookingBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(nz.co.garlerex.android.movie.abc.R.layout.list_item_booking, null, false), bindingComponent);
    }
    public static ListItemBookingBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException naming the tag it found when the view is not this layout's root,
     * including when the view has no tag.
     */
    public static ListItemBookingBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/list_item_booking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemBookingBinding(bindingComponent, view);
    }
}
