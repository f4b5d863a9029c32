/*
 * Runs InAppMessageServiceImpl against a local test server seeded from a JSON file. Volley
 * delivers responses on the calling thread, and dismissals are kept in the app's database. Each
 * test gets a fresh server and queue from startServer. stopServer tears them down and clears the
 * server URL property, so later tests use the settings' default host.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import nz.co.garlerex.android.movie.abc.appservice.mappers.InAppMessageMapperImpl;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.db.VistaDbHelper;
import nz.co.garlerex.android.movie.abc.db.messages.InAppMessageStorageImpl;
import nz.co.garlerex.android.movie.abc.models.InAppMessage;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import org.jdeferred.Promise;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class InAppMessageServiceTest {

    private StandInServer server;
    private RequestQueue queue;

    @Before
    public void startServer() throws Exception {
        // The app is version 1.0.0 (app_settings.json).
        String seed = "{\"inAppMessages\": ["
                + message("new", "2.0", null) + ","
                + message("old", "0.9", null) + ","
                + message("ended", "2.0", "\"2001-01-01T00:00:00Z\"") + "]}";
        // The seed has three messages. new targets a newer version and has no end. old targets
        // 0.9, below the app's 1.0.0. ended has an end date long past. The seed is written to a
        // temporary file whose path StandInServer.start reads, and the server is started with port
        // 0 and found through url().
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.getBytes(StandardCharsets.UTF_8));
        server = StandInServer.start(0, file);
        // VistaSettings reads this property, so MobileApi sends its requests to this server
        // instead of the shipped host.
        System.setProperty(VistaSettings.SERVER_URL_PROPERTY, server.url());
        // One network thread, and an ExecutorDelivery that runs callbacks inline, so responses
        // arrive on the network thread without a main looper for the test to drive.
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 1, new ExecutorDelivery(Runnable::run));
        queue.start();
    }

    @After
    public void stopServer() {
        // Stopping the queue first ends its network thread before the server goes away.
        queue.stop();
        server.stop();
        System.clearProperty(VistaSettings.SERVER_URL_PROPERTY);
    }

    /**
     * Builds one message as JSON text; effectiveTo is spliced in raw, so null yields a JSON null
     * and a date must arrive already quoted.
     */
    private static String message(String id, String version, String effectiveTo) {
        return "{\"messageId\": \"" + id + "\", \"messageType\": \"Info\", \"version\": \"" + version + "\","
                + " \"effectiveTo\": " + effectiveTo + ", \"showDismissButton\": true,"
                + " \"messageDefinition\": {\"messageHeader\": \"News\", \"messageBody\": \"" + id + "\"}}";
    }

    /**
     * Only messages for this app version or newer that have not ended are shown, and a dismissed
     * message stays dismissed when the messages are loaded again.
     */
    @Test
    public void showsCurrentMessagesAndKeepsDismissals() throws Exception {
        // The mapper turns server messages into InAppMessage objects, and the storage keeps
        // dismissals in the VistaDbHelper database, which is what lets a dismissal outlast a
        // reload.
        InAppMessageServiceImpl service = new InAppMessageServiceImpl(new MobileApi(VistaSettings.INSTANCE, queue),
                new InAppMessageMapperImpl(),
                new InAppMessageStorageImpl(new VistaDbHelper(RuntimeEnvironment.getApplication()), VistaSettings.INSTANCE));

        List<InAppMessage> messages = load(service);
        assertEquals(1, messages.size());
        assertEquals("new", messages.get(0).getId());

        // The server data is unchanged on the second load, so an empty result can only come from
        // the stored dismissal.
        service.markDismissed(messages.get(0));
        assertTrue(load(service).isEmpty());
    }

    /**
     * Waits up to ten seconds for list(false) to settle, requires it to be resolved, and pulls the
     * value out through a one-slot array, because a lambda cannot assign a local variable.
     */
    private static List<InAppMessage> load(InAppMessageService service) throws InterruptedException {
        Promise<List<InAppMessage>, ?, ?> promise = service.list(false);
        promise.waitSafely(10000);
        assertEquals(Promise.State.RESOLVED, promise.state());
        List<InAppMessage>[] result = new List[1];
        // The promise is already resolved, so done runs its callback at once and result[0] is set
        // before the return.
        promise.done(list -> result[0] = list);
        return result[0];
    }
}
