/*
 * Fills one concession summary row from an IBookingDetailConcessionViewModel: image, title,
 * details, price and loyalty points. setViewModel stores the model, marks bit 0x1 and asks for a
 * rebind. executeBindings snapshots and clears the flags, reads every getter once when the model
 * bit or the full-refresh bit 0x2 is set, then pushes the values to the views through
 * TextViewBindingAdapter and the Bindings helpers. Visibility follows two rules: the details
 * follow the model's showDetails flag, and the points view follows whether the points text is
 * non-empty.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingDetailConcessionViewModel;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.databinding.adapters.TextViewBindingAdapter;

public class ConcessionDetailRowSummaryBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes =
            null;
    /**
     * detail_layout and the loyalty container are found by id into slots 6 and 7. They are held as
     * fields but never written by executeBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_layout, 6);
        sViewsWithIds.put(R.id.textViewConcessionPriceLoyaltyContainer, 7);
    }
    // views
    public final LinearLayout detailLayout;
    public final ImageView concessionImage;
    public final LinearLayout textViewConcessionPriceLoyaltyContainer;
    public final TextView textViewConcessionPrice;
    public final TextView textViewTicketsTotalPoints;
    public final TextView textViewConcessions;
    public final TextView textViewConcessionsDetails;
    private final ConstraintLayout mboundView0;
    // variables
    private IBookingDetailConcessionViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public ConcessionDetailRowSummaryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Uses 8 slots. Slots 0 to 5 are tagged views, and each has its tag reset to null once
        // held.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.concessionImage = (ImageView) bindings[1];
        this.concessionImage.setTag(null);
        this.detailLayout = (LinearLayout) bindings[6];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewConcessionPrice = (TextView) bindings[4];
        this.textViewConcessionPrice.setTag(null);
        this.textViewConcessionPriceLoyaltyContainer = (LinearLayout) bindings[7];
        this.textViewConcessions = (TextView) bindings[2];
        this.textViewConcessions.setTag(null);
        this.textViewConcessionsDetails = (TextView) bindings[3];
        this.textViewConcessionsDetails.setTag(null);
        this.textViewTicketsTotalPoints = (TextView) bindings[5];
        this.textViewTicketsTotalPoints.setTag(null);
        setRootTag(root);
        // The first pass runs with a null model, so texts start cleared and loadImage first
        // receives null URLs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so a full refresh re-reads every getter even when
                // setViewModel was never called.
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
        // Accepts only id 62, the same id setViewModel passes to notifyPropertyChanged; any other
        // id returns false.
        if (62 == variableId) {
            setViewModel((IBookingDetailConcessionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before the bit is set, so the requested rebind reads the new model.
     */
    public void setViewModel(IBookingDetailConcessionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public IBookingDetailConcessionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * No observed fields are registered. A change inside the view model reaches the views only
     * after setViewModel or invalidateAll is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setViewModel call during this pass
        // sets bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IBookingDetailConcessionViewModel viewModel = mViewModel;
        java.lang.CharSequence viewModelDetails = null;
        java.lang.String viewModelImageUrl = null;
        boolean viewModelLoyaltyPointsNotEmpty = false;
        java.lang.String viewModelFallbackImageUrl = null;
        java.lang.CharSequence viewModelLoyaltyPoints = null;
        boolean viewModelShowDetails = false;
        java.lang.CharSequence viewModelPrice = null;
        java.lang.CharSequence viewModelTitle = null;

        // 0x3 covers both the model bit 0x1 and the full-refresh bit 0x2, so either cause re-reads
        // all seven getters.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model, every text stays null and both visibility booleans stay false, so
            // the details and points views receive false.
            if (viewModel != null) {
                // read viewModel.details
                viewModelDetails = viewModel.getDetails();
                // read viewModel.imageUrl
                viewModelImageUrl = viewModel.getImageUrl();
                // read viewModel.showDetails
                viewModelShowDetails = viewModel.getShowDetails();
                // read viewModel.loyaltyPoints
                viewModelLoyaltyPoints = viewModel.getLoyaltyPoints();
                // read viewModel.fallbackImageUrl
                viewModelFallbackImageUrl = viewModel.getFallbackImageUrl();
                // read viewModel.price
                viewModelPrice = viewModel.getPrice();
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
            }


            // read !TextUtils.isEmpty(viewModel.loyaltyPoints)
            viewModelLoyaltyPointsNotEmpty = !android.text.TextUtils.isEmpty(viewModelLoyaltyPoints);
        }
        // Uses the same mask as the read block, so the views are written only when fresh values
        // were just read.
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes both the image URL and the fallback URL to Bindings.loadImage, together with
            // two null Drawable arguments and a fixed integer argument.
            Bindings.loadImage(this.concessionImage, viewModelImageUrl, viewModelFallbackImageUrl, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null, 2130968732);
            // The price, title and details are CharSequences, so any styled text from the view
            // model reaches the views unchanged.
            TextViewBindingAdapter.setText(this.textViewConcessionPrice, viewModelPrice);
            TextViewBindingAdapter.setText(this.textViewConcessions, viewModelTitle);
            TextViewBindingAdapter.setText(this.textViewConcessionsDetails, viewModelDetails);
            // Visibility of the details is delegated to Bindings.bindVisibility using the model's
            // showDetails value, independent of whether the details text is empty.
            Bindings.bindVisibility(this.textViewConcessionsDetails, viewModelShowDetails);
            TextViewBindingAdapter.setText(this.textViewTicketsTotalPoints, viewModelLoyaltyPoints);
            // The points flag comes from the text itself. For example, null or "" gives false,
            // while "120" gives true.
            Bindings.bindVisibility(this.textViewTicketsTotalPoints, viewModelLoyaltyPointsNotEmpty);
        }
    }
    public static ConcessionDetailRowSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ConcessionDetailRowSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ConcessionDetailRowSummaryBinding)DataBindingUtil.inflate(inflater, nz.co.garlerex.android.movie.abc.R.layout.concession_detail_row_summary, root, attachToRoot, bindingComponent);
    }
    public static ConcessionDetailRowSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ConcessionDetailRowSummaryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(nz.co.garlerex.android.movie.abc.R.layout.concession_detail_row_summary, null, false), bindingComponent);
    }
    public static ConcessionDetailRowSummaryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws unless the view's root tag matches this layout, and includes the actual tag in the
     * message.
     */
    public static ConcessionDetailRowSummaryBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/concession_detail_row_summary_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConcessionDetailRowSummaryBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
