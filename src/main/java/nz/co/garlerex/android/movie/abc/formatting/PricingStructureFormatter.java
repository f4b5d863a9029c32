package nz.co.garlerex.android.movie.abc.formatting;

import android.content.Context;

/**
 * A loyalty reward's pricing structure as the reward lists show it. The loyalty server sends the
 * pricing structure as display text (e.g. "500 points"), so it is shown as it comes; a reward
 * without one shows nothing.
 */
public class PricingStructureFormatter {

    public String format(Context context, CurrencyDisplayFormatting currencyDisplayFormatting, String pricingStructure) {
        return pricingStructure == null ? "" : pricingStructure;
    }
}
