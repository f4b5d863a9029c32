/*
 * Runs BookingCollectionService against a local HTTP server, reached through a system property,
 * using a Volley queue that delivers responses on its own thread. The test starts an order for a
 * booking and waits for it. It then sets up PickupViewModelImpl twice, before and after the stored
 * collection status is marked dismissed, comparing the pick-up number and the visibility events
 * fired.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import org.jdeferred.Promise;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.co.garlerex.android.movie.abc.appservice.BookingCollectionService;
import nz.co.garlerex.android.movie.abc.appservice.Clock;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.db.BookingCollectionStatusStorageImpl;
import nz.co.garlerex.android.movie.abc.db.VistaDbHelper;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.service.restbooking.RestBookingApi;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PickupViewModelImplTest {

    private StandInServer server;
    private RequestQueue queue;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port. Its URL goes into the property the settings
        // read, and stopServer clears it again for later tests.
        server = StandInServer.start(0);
        System.setProperty(VistaSettings.SERVER_URL_PROPERTY, server.url());
        // One network thread plus an ExecutorDelivery that runs each callback in place delivers
        // responses on that network thread, with no main looper needed to pass them on.
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 1, new ExecutorDelivery(Runnable::run));
        queue.start();
    }

    @After
    public void stopServer() {
        // The queue stops before the server so that no request goes out to a closed port.
        queue.stop();
        server.stop();
        System.clearProperty(VistaSettings.SERVER_URL_PROPERTY);
    }

    /**
     * The booking details show the pick-up number row only once the order has been started and its
     * popover dismissed; before that the row hides itself.
     */
    @Test
    public void pickUpNumberRowShowsAfterThePopoverIsDismissed() throws Exception {
        BookingCollectionService service = new BookingCollectionService(new Clock(),
                new RestBookingApi(queue, VistaSettings.INSTANCE),
                new BookingCollectionStatusStorageImpl(new VistaDbHelper(RuntimeEnvironment.getApplication())),
                VistaSettings.INSTANCE);
        Booking booking = new Booking();
        booking.vistaBookingId = "B0001";
        booking.vistaBookingNumber = "100000";
        booking.cinema = new Cinema();
        booking.cinema.setId("0002");

        Promise<BookingCollectionStatus, Throwable, String> started = service.requestStartMyOrder(booking);
        // The wait is at most 10 seconds; the state check then fails the test rather than going on
        // with an unfinished start.
        started.waitSafely(10000);
        assertEquals(Promise.State.RESOLVED, started.state());

        PickupViewModelImpl row = new PickupViewModelImpl(service);
        List<Boolean> visibility = new ArrayList<>();
        // Each visibility change is appended, so the list size counts the events the row has
        // fired.
        row.getVisibilityChangedEvent().subscribe(visibility::add);
        row.setup(booking);
        // Before dismissal the number reads 00 and one visibility event has fired.
        assertEquals("00", row.getPickUpNumber());
        assertEquals(1, visibility.size());

        // The status is read back, marked dismissed, stored again, and the row is set up once more
        // from the same booking.
        BookingCollectionStatus status = currentStatus(service, booking);
        status.setDismissed(true);
        service.updateCollectionStatus(status);
        row.setup(booking);
        // Now the booking number shows, and the count staying at one means the second setup fired
        // no further visibility event.
        assertEquals("100000", row.getPickUpNumber());
        assertEquals(1, visibility.size());
    }

    /**
     * Reads the status through the done callback into a one-slot array, since a lambda can't
     * assign a local. The slot is filled on return only if the promise has already resolved.
     */
    private static BookingCollectionStatus currentStatus(BookingCollectionService service, Booking booking) {
        BookingCollectionStatus[] stored = new BookingCollectionStatus[1];
        service.getCollectionStatus(booking).done(status -> stored[0] = status);
        return stored[0];
    }
}
