package nz.co.garlerex.android.movie.abc.feature.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.google.gson.Gson;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.jdeferred.impl.DeferredObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.PromiseManager;
import nz.co.garlerex.android.movie.abc.appservice.TrackingServiceImpl;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import standin.server.StandInServer;

/** Job 25: a guest fills in the feedback form and sends it to the server. */
@RunWith(RobolectricTestRunner.class)
public class SendFeedbackTest {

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

    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type, Object answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> method.getReturnType().isInstance(answer) || method.getReturnType() == boolean.class ? answer : null);
    }

    /**
     * A valid form is sent on the first tap of send; the button then says it was sent and a
     * further tap closes the form.
     */
    @Test
    public void sendsAValidForm() throws Exception {
        Cinema cinema = new Gson().fromJson("{\"id\": \"1\", \"name\": \"Central\"}", Cinema.class);
        FeedbackServiceImpl feedbackService = new FeedbackServiceImpl(
                new TrackingServiceImpl(RuntimeEnvironment.getApplication()),
                answering(LoyaltyService.class, false),
                answering(StringResources.class, "Sent"),
                new PromiseManager(),
                new MobileApi(VistaSettings.INSTANCE, queue),
                answering(UserSessionProvider.class, null));
        FeedbackViewModelImpl form = new FeedbackViewModelImpl(
                answering(LoyaltyService.class, false),
                feedbackService,
                answering(StringResources.class, "Sent"),
                answering(CinemaService.class, new DeferredObject<>().resolve(Collections.singletonList(cinema))),
                VistaSettings.INSTANCE,
                answering(IAnalyticsService.class, null));
        form.init();
        form.getEmail().set("ana@example.com");
        form.getMessage().set("The seats were great.");
        form.getSelectedFeedbackOptionIndex().set(form.getFeedbackOptionEntries().size() + 1);

        CountDownLatch sent = new CountDownLatch(1);
        CountDownLatch dismissed = new CountDownLatch(1);
        form.getSubmitSuccess().subscribe(done -> sent.countDown());
        form.getDismissForm().subscribe(done -> dismissed.countDown());
        form.submit();

        assertTrue("sent", sent.await(10, TimeUnit.SECONDS));
        assertEquals("Sent", form.getButtonMessage().get());
        form.submit();
        assertEquals(0, dismissed.getCount());
    }
}
