/*
 * Read-only view model for a concession popup. The constructor works out everything once, from the
 * concession, the order state and whether a member is logged in: whether to show price and points,
 * the price label with any discount text appended, the title and the detail. The getters only
 * return those stored values. getLoyaltyPoints chooses between a points-cost string and a
 * max-quantity string. edit does nothing but log.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import android.databinding.ObservableBoolean;
import android.text.TextUtils;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.ui.utils.ConcessionHelperKt;

import unnamed.Concession;
import unnamed.ConcessionItem;
import unnamed.ConcessionType;
import timber.log.Timber;

public class ConcessionPopupViewModel implements IConcessionViewModel
{

    /**
     * Set once in the constructor. Exposed as an ObservableBoolean for data binding.
     */
    private ObservableBoolean shouldShowPrice = new ObservableBoolean(false);

    private ObservableBoolean shouldShowPoints = new ObservableBoolean(false);

    /**
     * Points cost copied from the concession. It is read only when points are shown.
     */
    private Double loyaltyPoints;

    private String title;

    private final String detail;

    /**
     * Holds formatted label text, not a number of cents. It can be empty, a price, a discount in
     * parentheses, or both.
     */
    private String priceInCents;

    private final StringResources stringResources;

    private final AppSettings appSettings;

    private final LoyaltyService loyaltyService;

    /**
     * A null value from the concession becomes 0. It is used in the points label when the points
     * cost is not positive.
     */
    private int recognitionMaxQuantity;

    public ConcessionPopupViewModel(Concession concession, CurrencyDisplayFormatting currencyDisplayFormatting,
                                    OrderState orderState, AppSettings appSettings, StringResources stringResources,
                                    LoyaltyService loyaltyService)
    {
        this.appSettings = appSettings;
        this.stringResources = stringResources;
        this.loyaltyService = loyaltyService;

        Integer recognitionMaxQtyInt = concession.getRecognitionMaxQuantity();
        recognitionMaxQuantity = recognitionMaxQtyInt == null ? 0 : recognitionMaxQtyInt.intValue();

        // Starts from the concession's own flag. Simple, package-simple and modifier types always
        // show a price. An alternate parent overrides both of these rules and shows a price only
        // when its children cost the same as the parent.
        boolean showPrice = concession.getShowPrice();
        if (concession.getType() == ConcessionType.SIMPLE || concession.getType() == ConcessionType.PACKAGE_SIMPLE
                || concession.getType() == ConcessionType.MODIFIER) 
        {
            showPrice = true;
        }

        if (concession instanceof ConcessionItem)
        {
            ConcessionItem concessionItem = (ConcessionItem) concession;
            if (concessionItem.isAlternateParent()) 
            {
                showPrice = concessionItem.isChildrenParentSamePrice();
            }
        }

        shouldShowPrice.set(showPrice);

        // Points need a concession with recognition and a logged-in member. For an alternate
        // parent, the children must also share the parent's loyalty points.
        boolean shouldShowPoints = concession.hasRecognition() && loyaltyService.isMemberLoggedIn();
        if (concession instanceof ConcessionItem)
        {
            ConcessionItem concessionItem = (ConcessionItem) concession;
            if (concessionItem.isAlternateParent())
            {
                shouldShowPoints &= concessionItem.isChildrenParentSameLoyaltyPoints();
            }
        }
        this.shouldShowPoints.set(shouldShowPoints);

        this.loyaltyPoints = concession.getRecognitionPointsCost();

        // This tests the concession's own show-price flag, not the computed showPrice. A SIMPLE
        // item whose flag is false therefore gets an empty label, even though shouldShowPrice is
        // true.
        if (concession.getShowPrice())
        {
            CharSequence priceLabel = ConcessionHelperKt.formatPriceLabel(concession, stringResources, currencyDisplayFormatting,
                    orderState.getCinemaId().getValue());
            // A null label becomes empty, so the discount step below can test its length.
            this.priceInCents = priceLabel == null ? "" : priceLabel.toString();
        }
        else this.priceInCents = "";

        this.title = concession.getDescription();

        this.detail = concession.getExtendedDescription();

        String discountText = ConcessionHelperKt.getDiscountText(concession,
                stringResources, currencyDisplayFormatting, orderState.getCinemaId().getValue());
        // Discount text is appended in parentheses, after a space only when a price exists.
        // "$5.00" with "10% off" gives "$5.00 (10% off)"; with no price the result is "(10% off)".
        if (!TextUtils.isEmpty(discountText))
        {
            if (this.priceInCents.length() > 0)
            {
                this.priceInCents += " ";
            }
            this.priceInCents = this.priceInCents + "(" + discountText + ")";
        }
    }

    public ObservableBoolean shouldShowPrice()
    {
        return shouldShowPrice;
    }

    public String getPriceInCents()
    {
        return priceInCents;
    }

    public ObservableBoolean getShouldShowPoints()
    {
        return shouldShowPoints;
    }

    @Override
    public CharSequence getLoyaltyPoints()
    {
        // Returns empty while points are hidden, before loyaltyPoints is read.
        if (!shouldShowPoints.get())
        {
            return "";
        }

        // A positive cost is shown with the app's points formatting. Zero or a negative cost falls
        // back to a string built from the recognition max quantity.
        if (loyaltyPoints > 0)
        {
            return stringResources.getString(2131690059,
                    appSettings.getFormattedPoints(loyaltyPoints));
        }
        return stringResources.getString(2131690019,
                Integer.valueOf(recognitionMaxQuantity));
    }

    @Override
    public boolean getEditable() {
        return false;
    }

    @Override
    public CharSequence getDetails() {
        return detail;
    }

    @Override
    public CharSequence getTitle() {
        return this.title;
    }

    @Override
    public CharSequence getPrice() {
        return getPriceInCents();
    }

    @Override
    public void edit() {
        // Editing is not supported in this popup; only a debug log line is written.
        Timber.d("Not Editable");
    }

    @Override
    public boolean getShowDetails() {
        return false;
    }
}
