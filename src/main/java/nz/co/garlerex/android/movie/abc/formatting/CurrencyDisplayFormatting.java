package nz.co.garlerex.android.movie.abc.formatting;

import com.google.inject.Inject;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;

/**
 * Formats amounts given in cents as money text, e.g. 1250 as "$12.50" in the device's locale.
 * The currency is the ISO 4217 code given to the constructor; an empty code means the currency of
 * the device's locale. The settings carry no currency of their own, so the settings constructor
 * uses the locale's currency too. The cinema id names the cinema whose prices are shown; all
 * cinemas share the one currency.
 */
public class CurrencyDisplayFormatting {

    private final String iso4217Code;

    public CurrencyDisplayFormatting(String iso4217Code) {
        this.iso4217Code = iso4217Code;
    }

    @Inject
    public CurrencyDisplayFormatting(PaymentSettings paymentSettings) {
        this("");
    }

    public String formatCurrency(String cinemaId, int amountInCents) {
        return formatCurrency(cinemaId, (long) amountInCents);
    }

    public String formatCurrency(String cinemaId, long amountInCents) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        if (iso4217Code != null && !iso4217Code.isEmpty()) {
            Currency currency = Currency.getInstance(iso4217Code);
            format.setCurrency(currency);
            format.setMinimumFractionDigits(currency.getDefaultFractionDigits());
            format.setMaximumFractionDigits(currency.getDefaultFractionDigits());
        }
        return format.format(BigDecimal.valueOf(amountInCents, 2));
    }
}
