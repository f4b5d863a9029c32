/*
 * Checks BookingCollectionService.isCollected for a booking with concessions and no sessions, on
 * either side of the collection cutoff counted from creationTime.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;

import java.util.Collections;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookingCollectionServiceTest {

    /**
     * Food bought without tickets counts as collected 14 days after the booking, plus a day's grace.
     */
    @Test
    public void foodOnlyBookingIsCollectedAfterFifteenDays() {
        BookingCollectionService service = new BookingCollectionService(new Clock(), null, null, VistaSettings.INSTANCE);
        Booking booking = new Booking();
        booking.concessions = Collections.singletonList(new BookingConcession());

        // 14 days and 12 hours ago is inside 14 days plus one day's grace, so the booking is not
        // collected yet.
        booking.creationTime = DateTime.now().minusDays(14).minusHours(12);
        assertFalse(service.isCollected(booking));

        // 16 days ago is past the 15 days, so the booking counts as collected.
        booking.creationTime = DateTime.now().minusDays(16);
        assertTrue(service.isCollected(booking));
    }
}
