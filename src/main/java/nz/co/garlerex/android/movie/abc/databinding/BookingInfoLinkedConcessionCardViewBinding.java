/*
 * Binds a card for a linked concession booking, showing a barcode image, a title and a subtitle
 * filled from a LinkedConcessionBookingViewModel, and sends a click on the card back to that
 * model. The constructor maps the views, creates one OnClickListener that calls back into this
 * class, and calls invalidateAll so the first pass runs with bit 0x2. executeBindings reads the
 * title, barcode and subtitle whenever a dirty bit is set, but attaches the click listener only on
 * a full rebind. The model comes in through setViewModel, or through setVariable with id 62.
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
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BarcodeImageView;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.LinkedConcessionBookingViewModel;

import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

public class BookingInfoLinkedConcessionCardViewBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Created once in the constructor; it sends clicks to _internalCallbackOnClick with source id
     * 1.
     */
    @Nullable
    private final View.OnClickListener mCallback4;

    static {
        // Only the guideline is looked up by id. The card and the three content views fill slots 0
        // to 3, so mapBindings is asked for 5 slots, indexes 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guidelineLeft, 4);
    }

    @NonNull
    public final CardView TEMPABooking;
    @NonNull
    public final BarcodeImageView deliveredConcessionsBarcodeImage;
    @NonNull
    public final TextView deliveredConcessionsSubtitleTextView;
    @NonNull
    public final TextView deliveredConcessionsTitleTextView;
    @NonNull
    public final Guideline guidelineLeft;
    // bit 0x1: view model changed; bit 0x2: full rebind pending
    private long mDirtyFlags;
    @Nullable
    private LinkedConcessionBookingViewModel mViewModel;

    public BookingInfoLinkedConcessionCardViewBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; invalidateAll below then replaces this with 0x2.
        mDirtyFlags = -1;
        final Object[] bindings = mapBindings(bindingComponent, root, 5, BookingInfoLinkedConcessionCardViewBinding.sIncludes, BookingInfoLinkedConcessionCardViewBinding.sViewsWithIds);
        TEMPABooking = (CardView) bindings[0];
        // Tags are cleared on the four views that expressions bind. The guideline, found by id
        // alone, is not touched.
        TEMPABooking.setTag((Object) null);
        deliveredConcessionsBarcodeImage = (BarcodeImageView) bindings[1];
        deliveredConcessionsBarcodeImage.setTag((Object) null);
        deliveredConcessionsSubtitleTextView = (TextView) bindings[3];
        deliveredConcessionsSubtitleTextView.setTag((Object) null);
        deliveredConcessionsTitleTextView = (TextView) bindings[2];
        deliveredConcessionsTitleTextView.setTag((Object) null);
        guidelineLeft = (Guideline) bindings[4];
        setRootTag(root);
        // Source id 1 comes back on each click; _internalCallbackOnClick ignores it, since the
        // card is the only clickable view.
        mCallback4 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static BookingInfoLinkedConcessionCardViewBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BookingInfoLinkedConcessionCardViewBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A null tag, or one from another layout, fails this check and leads to the exception
        // below.
        if ("layout/booking_info_linked_concession_card_view_0".equals(view.getTag())) {
            return new BookingInfoLinkedConcessionCardViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static BookingInfoLinkedConcessionCardViewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingInfoLinkedConcessionCardViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and binds the new root.
        return bind(inflater.inflate(R.layout.booking_info_linked_concession_card_view, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static BookingInfoLinkedConcessionCardViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingInfoLinkedConcessionCardViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (BookingInfoLinkedConcessionCardViewBinding) DataBindingUtil.<BookingInfoLinkedConcessionCardViewBinding>inflate(inflater, R.layout.booking_info_linked_concession_card_view, viewGroup, attachToRoot, bindingComponent);
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // Reads the model when the click happens, so a model set after construction is the one
        // used. With no model, the click does nothing.
        final LinkedConcessionBookingViewModel viewModel = mViewModel;
        final boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.openBooking();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears under the lock, so bits set during this pass are kept for the next
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These stay null when the model is null, so clearing the model pushes null into the
        // barcode view and both texts.
        String bookingTitle = null;
        String subtitle = null;
        String barcode = null;
        final LinkedConcessionBookingViewModel viewModel = mViewModel;
        // Either bit means the displayed values must be reread from the model.
        if ((dirtyFlags & 0x3) != 0x0) {
            if (viewModel != null) {
                bookingTitle = viewModel.getTitle();
                barcode = viewModel.getBarcode();
                subtitle = viewModel.getSubtitle();
            }
        }
        // Only a full rebind (0x2) attaches the listener. The listener reads mViewModel at click
        // time, so a model change alone (0x1) needs no new listener.
        if ((dirtyFlags & 0x2) != 0x0) {
            TEMPABooking.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x3) != 0x0) {
            // For example, setViewModel after the first pass has finished leaves the flags at 0x1.
            // Since 0x1 & 0x3 is nonzero these three views refresh, while 0x1 & 0x2 is zero, so
            // the listener step above is skipped.
            BarcodeImageView.setBarcode(deliveredConcessionsBarcodeImage, barcode);
            TextViewBindingAdapter.setText(deliveredConcessionsSubtitleTextView, subtitle);
            TextViewBindingAdapter.setText(deliveredConcessionsTitleTextView, bookingTitle);
        }
    }

    @Nullable
    public LinkedConcessionBookingViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is folded into the full rebind, which
            // refreshes the same views.
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0x0;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false for every change, so field notifications never trigger a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only id 62 is handled; other ids return false and leave the model as it is. An object of
        // the wrong type fails the cast.
        if (62 == variableId) {
            setViewModel((LinkedConcessionBookingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final LinkedConcessionBookingViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // Marks a model change so the next pass rereads the title, barcode and subtitle.
            mDirtyFlags |= 0x1;
        }
        // Notifies listeners of id 62, then schedules the rebind.
        notifyPropertyChanged(62);
        super.requestRebind();
    }
}
