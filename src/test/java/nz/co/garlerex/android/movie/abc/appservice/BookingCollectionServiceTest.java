package nz.co.garlerex.android.movie.abc.appservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.db.BookingCollectionStatusStorageImpl;
import nz.co.garlerex.android.movie.abc.db.VistaDbHelper;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.service.restbooking.RestBookingApi;

import java.util.Collections;

import org.jdeferred.Promise;
import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BookingCollectionServiceTest {

    private StandInServer server;
    private RequestQueue queue;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(VistaSettings.SERVER_URL_PROPERTY, server.url());
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 1, new ExecutorDelivery(Runnable::run));
        queue.start();
    }

    @After
    public void stopServer() {
        queue.stop();
        server.stop();
        System.clearProperty(VistaSettings.SERVER_URL_PROPERTY);
    }

    /**
     * Starting the order of a seeded booking marks it collected on the server and keeps the pickup
     * number the server gives, which the booking's collection status then shows.
     */
    @Test
    public void startMyOrderKeepsThePickupNumber() throws Exception {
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
        started.waitSafely(10000);
        assertEquals(Promise.State.RESOLVED, started.state());

        BookingCollectionStatus[] stored = new BookingCollectionStatus[1];
        service.getCollectionStatus(booking).done(status -> stored[0] = status);
        assertEquals("100000", stored[0].getPickUpNumber());
    }

    /**
     * Food bought without tickets counts as collected 14 days after the booking, plus a day's grace.
     */
    @Test
    public void foodOnlyBookingIsCollectedAfterFifteenDays() {
        BookingCollectionService service = new BookingCollectionService(new Clock(), null, null, VistaSettings.INSTANCE);
        Booking booking = new Booking();
        booking.concessions = Collections.singletonList(new BookingConcession());

        booking.creationTime = DateTime.now().minusDays(14).minusHours(12);
        assertFalse(service.isCollected(booking));

        booking.creationTime = DateTime.now().minusDays(16);
        assertTrue(service.isCollected(booking));
    }
}
