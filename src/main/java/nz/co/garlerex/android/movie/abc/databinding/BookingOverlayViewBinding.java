package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingOverlayModel;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;

/**
 * The type Booking overlay view binding.
 */
public class BookingOverlayViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;

    private final TextView mboundView1;

    private final TextView mboundView2;

    private final TextView mboundView3;

    private final TextView mboundView4;

    private final TextView mboundView5;

    private final TextView mboundView6;

    private final TextView mboundView7;

    /**
     * Bits: 0x1 model replaced, 0x2 full invalidation. Starting at -1 makes a binding pending from
     * construction.
     */
    private long mDirtyFlags = -1L;

    // variables
    private BookingOverlayModel mModel;

    /**
     * Instantiates a new Booking overlay view binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public BookingOverlayViewBinding(final DataBindingComponent bindingComponent, final View root) {
        // There are 0 observable slots, so nothing inside the model is watched. Changes to it show
        // only after setModel or invalidateAll.
        super(bindingComponent, root, 0);
        // There are 8 tagged views, indices 0 to 7, cast below. Each index and view type must
        // match the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (TextView) bindings[5];
        mboundView5.setTag(null);
        mboundView6 = (TextView) bindings[6];
        mboundView6.setTag(null);
        mboundView7 = (TextView) bindings[7];
        mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Gets model.
     *
     * @return the model
     */
    public BookingOverlayModel getModel() {
        return mModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns, replacing any pending bits. 0x2 falls inside the 0x3 mask, so the next pass
            // rebinds every view.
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
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No slots are ever registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a setModel arriving mid-pass leaves its
        // bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelIsDisplayQuantityViewVisible = 0;
        String modelRating = null;
        String modelCinema = null;
        int modelIsDisplayRatingViewVisible = 0;
        String modelPrice = null;
        int modelIsDisplayLoyaltyPointsViewVisible = 0;
        // field mModel
        final BookingOverlayModel model = mModel;
        // dirty specific properties
        String modelBookingTitle = null;
        boolean modelIsDisplayQuantity = false;
        String modelDate = null;
        String modelQuantity = null;
        boolean modelIsDisplayRating = false;
        String modelLoyaltyPoints = null;
        boolean modelIsDisplayLoyaltyPoints = false;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model every text is null and the three flags stay false. The rating,
            // quantity and loyalty views are then set to GONE.
            if (model != null) {
                // read model.rating
                modelRating = model.getRating();
                // read model.cinemaName
                modelCinema = model.getCinemaName();
                // read model.price
                modelPrice = model.getPrice();
                // read model.bookingTitle
                modelBookingTitle = model.getBookingTitle();
                // read model.isDisplayQuantity
                modelIsDisplayQuantity = model.isDisplayQuantity();
                // read model.dateAndTime
                modelDate = model.getDateAndTime();
                // read model.quantity
                modelQuantity = model.getQuantity();
                // read model.isDisplayRating
                modelIsDisplayRating = model.isDisplayRating();
                // read model.loyaltyPoints
                modelLoyaltyPoints = model.getLoyaltyPoints();
                // read model.isDisplayLoyaltyPoints
                modelIsDisplayLoyaltyPoints = model.isDisplayLoyaltyPoints();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelIsDisplayQuantity) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelIsDisplayRating) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelIsDisplayLoyaltyPoints) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // read model.isDisplayQuantity ? View.VISIBLE : View.GONE
            modelIsDisplayQuantityViewVisible = modelIsDisplayQuantity ? View.VISIBLE : View.GONE;
            // read model.isDisplayRating ? View.VISIBLE : View.GONE
            modelIsDisplayRatingViewVisible = modelIsDisplayRating ? View.VISIBLE : View.GONE;
            // read model.isDisplayLoyaltyPoints ? View.VISIBLE : View.GONE
            modelIsDisplayLoyaltyPointsViewVisible =
                    modelIsDisplayLoyaltyPoints ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // All seven text views are rewritten together. There is no per-field bit, so any
            // change rebinds the whole overlay.
            TextViewBindingAdapter.setText(mboundView1, modelBookingTitle);
            TextViewBindingAdapter.setText(mboundView2, modelRating);
            // GONE rather than INVISIBLE, so a hidden rating gives up its space in the layout.
            mboundView2.setVisibility(modelIsDisplayRatingViewVisible);
            TextViewBindingAdapter.setText(mboundView3, modelCinema);
            TextViewBindingAdapter.setText(mboundView4, modelDate);
            TextViewBindingAdapter.setText(mboundView5, modelQuantity);
            mboundView5.setVisibility(modelIsDisplayQuantityViewVisible);

            TextViewBindingAdapter.setText(mboundView6, modelPrice);
            TextViewBindingAdapter.setText(mboundView7, modelLoyaltyPoints);
            mboundView7.setVisibility(modelIsDisplayLoyaltyPointsViewVisible);
        }
    }

    /**
     * Inflate booking overlay view binding.
     *
     * @param inflater     the inflater
     * @param root         the root
     * @param attachToRoot the attach to root
     * @return the booking overlay view binding
     */
    public static BookingOverlayViewBinding inflate(final LayoutInflater inflater, final ViewGroup root,
            final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate booking overlay view binding.
     *
     * @param inflater         the inflater
     * @param root             the root
     * @param attachToRoot     the attach to root
     * @param bindingComponent the binding component
     * @return the booking overlay view binding
     */
    public static BookingOverlayViewBinding inflate(final LayoutInflater inflater, final ViewGroup root,
            final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // layout/booking_overlay_view
        return (BookingOverlayViewBinding) DataBindingUtil.inflate(inflater, 2131427389, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Inflate booking overlay view binding.
     *
     * @param inflater the inflater
     * @return the booking overlay view binding
     */
    public static BookingOverlayViewBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate booking overlay view binding.
     *
     * @param inflater         the inflater
     * @param bindingComponent the binding component
     * @return the booking overlay view binding
     */
    public static BookingOverlayViewBinding inflate(final LayoutInflater inflater,
            final DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied. It uses the same layout
        // id as the overload above.
        return bind(inflater.inflate(2131427389, null, false), bindingComponent);
    }

    /**
     * Bind booking overlay view binding.
     *
     * @param view the view
     * @return the booking overlay view binding
     */
    public static BookingOverlayViewBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind booking overlay view binding.
     *
     * @param view             the view
     * @param bindingComponent the binding component
     * @return the booking overlay view binding
     */
    public static BookingOverlayViewBinding bind(final View view,
            final DataBindingComponent bindingComponent) {
        // Only a root carrying exactly this tag is accepted. Any other tag, including none, throws
        // before the binding is built.
        if (!"layout/booking_overlay_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BookingOverlayViewBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // 35 is the only accepted variable id. setModel notifies with the same id.
        if (35 == variableId) {
            setModel((BookingOverlayModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets model.
     *
     * @param model the model
     */
    public void setModel(final BookingOverlayModel model) {
        // Assigned outside the lock. Setting 0x1 is enough for executeBindings to re-read every
        // model getter.
        mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
}
