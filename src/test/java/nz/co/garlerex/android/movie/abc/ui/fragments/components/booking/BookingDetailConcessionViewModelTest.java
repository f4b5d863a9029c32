/*
 * Builds a BookingDetailConcessionViewModel with the app's resources, the shared settings and an
 * NZD formatter. It then feeds the model two lines of the same popcorn item and reads back the
 * texts it exposes.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.feature.application.ResourceProvider;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;
import nz.co.garlerex.android.movie.abc.models.DeliverySeat;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlFactory;

@RunWith(RobolectricTestRunner.class)
public class BookingDetailConcessionViewModelTest {

    /**
     * Each line costs 450 cents times the booked count, whatever is refunded, and has delivery
     * option 1 to seat F12.
     */
    private static BookingConcession popcorn(int booked, int refunded) {
        BookingConcession concession = new BookingConcession();
        concession.itemId = "12";
        concession.description = "Popcorn";
        concession.summary = "Large, salted";
        concession.quantityBooked = booked;
        concession.quantityRefunded = refunded;
        concession.costInCents = 450 * booked;
        concession.deliveryOption = 1;
        concession.deliverySeats = new HashSet<>(Collections.singletonList(new DeliverySeat("F", "12")));
        return concession;
    }

    /**
     * A booking's food row counts what is left after refunds, says where it is delivered and adds
     * up the price of every line; without points it shows none.
     */
    @Test
    public void foodRowShowsNetQuantityDeliverySeatAndTotalPrice() {
        CurrencyDisplayFormatting currency = new CurrencyDisplayFormatting("NZD");
        BookingDetailConcessionViewModel row = new BookingDetailConcessionViewModel(
                new ResourceProvider(RuntimeEnvironment.getApplication().getResources()),
                new CdnUrlFactory(VistaSettings.INSTANCE), VistaSettings.INSTANCE, currency);

        // The title counts (3 − 1) + 2 = 4 units after refunds. The details show the shared
        // summary and seat once, even with two lines.
        row.setup(new Booking(), Arrays.asList(popcorn(3, 1), popcorn(2, 0)));

        assertEquals("4 x Popcorn", row.getTitle().toString());
        assertEquals("Large, salted\nDelivered to row F, seat 12", row.getDetails().toString());
        assertTrue(row.getShowDetails());
        // The price is 3 × 450 + 2 × 450 = 2250 cents, with no refund taken off, formatted by the
        // same formatter the row was given.
        assertEquals(currency.formatCurrency(null, 2250), row.getPrice().toString());
        // The empty Booking gives no points, so the points text is empty.
        assertEquals("", row.getLoyaltyPoints().toString());
    }
}
