/*
 * Runs GiftCardServiceImpl over RestDataApiImpl against a local test server started fresh for each
 * test, with Volley delivering responses on the network thread. The order state and user session
 * the API consults are proxies that answer false to every boolean question. The balance request is
 * therefore made with no order or session in progress.
 */
package nz.co.garlerex.android.movie.abc.feature.giftcard;

import static org.junit.Assert.assertEquals;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import io.reactivex.observers.TestObserver;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nz.co.garlerex.android.movie.abc.appservice.IUserSessionService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.feature.payments.errors.GiftCardException;
import nz.co.garlerex.android.movie.abc.service.restdata.RestDataApiImpl;

import standin.server.StandInServer;

/** Paying with a gift card: the card's balance comes from the server before it is used. */
@RunWith(RobolectricTestRunner.class)
public class GiftCardBalanceTest {

    private StandInServer server;
    private RequestQueue queue;

    @Before
    public void startServer() throws Exception {
        // Started with no seed file, so card 6000111122223333 must be known from the server's own
        // data.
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

    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type, Object answer) {
        // Returns answer only for methods returning boolean, and null for everything else.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? answer : null);
    }

    /**
     * A known card answers its balance; a number the server doesn't know fails as an invalid
     * gift card, which the payment screen shows for that card.
     */
    @Test
    public void balanceOfAKnownCardAndAnInvalidCard() {
        GiftCardServiceImpl giftCards = new GiftCardServiceImpl(new RestDataApiImpl(VistaSettings.INSTANCE, queue,
                answering(IOrderStateReader.class, false), answering(IUserSessionService.class, false)));

        // blockingGet waits for the result; the known card's balance is 5000 cents.
        assertEquals(5000L, giftCards.getBalance("6000111122223333").blockingGet().getBalanceInCents());

        // test() subscribes without blocking, and awaitTerminalEvent caps the wait at ten seconds
        // before the error is checked.
        TestObserver<?> unknown = giftCards.getBalance("1234").test();
        unknown.awaitTerminalEvent(10, TimeUnit.SECONDS);
        unknown.assertError(GiftCardException.class);
        // The reason must be INVALID, not just any GiftCardException.
        assertEquals(GiftCardException.Reason.INVALID, ((GiftCardException) unknown.errors().get(0)).getReason());
    }
}
