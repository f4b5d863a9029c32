/*
 * Checks how ticket prices are shown under the US default locale. setUp saves the previous default
 * before replacing it, and tearDown puts it back, so other tests keep their own locale.
 */
package nz.co.garlerex.android.movie.abc.formatting;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import nz.co.garlerex.android.movie.abc.models.Ticket;

/** A ticket line's price is its count times the price of one ticket, shown from cents as money. */
public class TicketPriceFormattingTest {

    private Locale locale;

    @Before
    public void setUp() {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    private static Ticket ticket(String description, int count, int priceInCents) {
        Ticket ticket = new Ticket();
        ticket.description = description;
        ticket.ticketCount = count;
        ticket.priceInCents = priceInCents;
        return ticket;
    }

    @Test
    public void linePricesAreCountTimesUnitPriceInTheCurrency() {
        CurrencyDisplayFormatting formatting = new CurrencyDisplayFormatting("");

        // The Adult line is 2 × 1250 = 2500 cents, shown as $25.00, and the Child line is 1 × 905
        // cents, shown as $9.05. The lines are joined by the separator passed last.
        String prices = TicketDisplayFormatting.getTicketPriceListForDisplay(
                Arrays.asList(ticket("Adult", 2, 1250), ticket("Child", 1, 905)), formatting, "0001", "\n");

        assertEquals("$25.00\n$9.05", prices);
        // With the currency code NZD under the US locale, 750 cents shows as NZ$7.50. The empty
        // code above gave a bare dollar sign instead.
        assertEquals("NZ$7.50", new CurrencyDisplayFormatting("NZD").formatCurrency("0001", 750L));
    }
}
