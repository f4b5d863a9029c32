/*
 * Binds a card for a linked ticket booking, showing an image loaded from URLs and a title and
 * subtitle taken from a LinkedTicketBookingViewModel, and sends a click on the card to that
 * model's openBooking. The constructor maps the views, creates one click callback and calls
 * invalidateAll, so the first pass runs with bit 0x2. Setting the model adds bit 0x1 and requests
 * a rebind. executeBindings then rereads the four model values for either bit, but attaches the
 * click listener only when 0x2 is set. Images go through Bindings.loadImage rather than a barcode
 * setter.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.LinkedTicketBookingViewModel;

import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

public class BookingInfoLinkedTicketCardViewBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Created once in the constructor; it routes card clicks to _internalCallbackOnClick with
     * source id 1.
     */
    @Nullable
    private final View.OnClickListener mCallback65;

    static {
        // The guideline is the only view looked up by id. The card, image and two texts fill slots
        // 0 to 3, giving the 5 slots requested from mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guidelineLeft, 4);
    }

    @NonNull
    public final CardView TEMPABooking;
    @NonNull
    public final ImageView deliveredConcessionsBarcodeImage;
    @NonNull
    public final TextView deliveredConcessionsSubtitleTextView;
    @NonNull
    public final TextView deliveredConcessionsTitleTextView;
    @NonNull
    public final Guideline guidelineLeft;
    // bit 0x1: view model changed; bit 0x2: full rebind pending
    private long mDirtyFlags;
    @Nullable
    private LinkedTicketBookingViewModel mViewModel;

    public BookingInfoLinkedTicketCardViewBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with 0x2.
        mDirtyFlags = -1;
        final Object[] bindings = mapBindings(bindingComponent, root, 5, BookingInfoLinkedTicketCardViewBinding.sIncludes, BookingInfoLinkedTicketCardViewBinding.sViewsWithIds);
        TEMPABooking = (CardView) bindings[0];
        // Tags are cleared on the four expression-bound views; the guideline, found by id, is left
        // alone.
        TEMPABooking.setTag((Object) null);
        deliveredConcessionsBarcodeImage = (ImageView) bindings[1];
        deliveredConcessionsBarcodeImage.setTag((Object) null);
        deliveredConcessionsSubtitleTextView = (TextView) bindings[3];
        deliveredConcessionsSubtitleTextView.setTag((Object) null);
        deliveredConcessionsTitleTextView = (TextView) bindings[2];
        deliveredConcessionsTitleTextView.setTag((Object) null);
        guidelineLeft = (Guideline) bindings[4];
        setRootTag(root);
        // The source id 1 is ignored in _internalCallbackOnClick, because the card is the only
        // clickable view.
        mCallback65 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static BookingInfoLinkedTicketCardViewBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BookingInfoLinkedTicketCardViewBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag fails here, and the exception message shows the tag
        // it found.
        if ("layout/booking_info_linked_ticket_card_view_0".equals(view.getTag())) {
            return new BookingInfoLinkedTicketCardViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static BookingInfoLinkedTicketCardViewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingInfoLinkedTicketCardViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then validates and binds the new root.
        return bind(inflater.inflate(R.layout.booking_info_linked_ticket_card_view, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static BookingInfoLinkedTicketCardViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingInfoLinkedTicketCardViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (BookingInfoLinkedTicketCardViewBinding) DataBindingUtil.<BookingInfoLinkedTicketCardViewBinding>inflate(inflater, R.layout.booking_info_linked_ticket_card_view, viewGroup, attachToRoot, bindingComponent);
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // Reads the model at click time; while no model is set, a click does nothing.
        final LinkedTicketBookingViewModel viewModel = mViewModel;
        final boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.openBooking();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears under the lock, so a setter that runs during this pass keeps its bit
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All four stay null without a model, so both URLs and both texts are passed to the views
        // as null.
        String bookingTitle = null;
        String bookingSubtitle = null;
        String bookingImageUrl = null;
        String bookingFallbackImageUrl = null;
        final LinkedTicketBookingViewModel viewModel = mViewModel;
        // Either bit causes all four values to be reread from the model.
        if ((dirtyFlags & 0x3) != 0x0) {
            if (viewModel != null) {
                bookingTitle = viewModel.getTitle();
                bookingFallbackImageUrl = viewModel.getFallbackImageUrl();
                bookingImageUrl = viewModel.getImageUrl();
                bookingSubtitle = viewModel.getSubtitle();
            }
        }
        // Only a full rebind attaches the listener. Because the listener reads mViewModel when
        // clicked, a change that sets only 0x1 needs no new listener.
        if ((dirtyFlags & 0x2) != 0x0) {
            TEMPABooking.setOnClickListener(mCallback65);
        }
        if ((dirtyFlags & 0x3) != 0x0) {
            // Both drawable arguments come from the same resource id. For example, flags of 0x1
            // after a setViewModel give 0x1 & 0x3 != 0, so the image and both texts reload while
            // the listener step is skipped.
            Bindings.loadImage(deliveredConcessionsBarcodeImage, bookingImageUrl, bookingFallbackImageUrl, getDrawableFromResource(deliveredConcessionsBarcodeImage, 2131231029), getDrawableFromResource(deliveredConcessionsBarcodeImage, 2131231029), 0);
            TextViewBindingAdapter.setText(deliveredConcessionsSubtitleTextView, bookingSubtitle);
            TextViewBindingAdapter.setText(deliveredConcessionsTitleTextView, bookingTitle);
        }
    }

    @Nullable
    public LinkedTicketBookingViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; any pending 0x1 is covered, because the 0x3 tests in
            // executeBindings include bit 0x2.
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the all-ones value from the constructor.
            return mDirtyFlags != 0x0;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false for every change, so no field notification causes a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only id 62 sets the model; any other id returns false. An object that is not a
        // LinkedTicketBookingViewModel fails the cast.
        if (62 == variableId) {
            setViewModel((LinkedTicketBookingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final LinkedTicketBookingViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // Marks the model change for the next pass.
            mDirtyFlags |= 0x1;
        }
        // Notifies listeners of id 62, then schedules the rebind that applies the new model.
        notifyPropertyChanged(62);
        super.requestRebind();
    }
}
