/*
 * Checks which bus events LoginStateController posts as the login state changes. Both
 * collaborators are JDK dynamic proxies. Every LoyaltyService call answers with the loggedIn
 * field. Every post on the bus is recorded in posted: a LoginStateChangedEvent as its new state's
 * name, and any other event as its simple class name.
 */
package nz.co.garlerex.android.movie.abc.feature.login;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;

public class LoginStateControllerTest {

    private boolean loggedIn;
    private final List<String> posted = new ArrayList<>();

    /**
     * Pushing a page reports only a change of the login state; closing the login screen always
     * reports the state it left, and a login also completes.
     */
    @Test
    public void reportsChangesAndTheStateLeftByTheLoginScreen() {
        // Each call on this proxy returns the current value of loggedIn, so setting the field
        // between steps changes what the controller reads next.
        LoyaltyService loyaltyService = (LoyaltyService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LoyaltyService.class}, (proxy, method, args) -> loggedIn);
        BusInterface bus = (BusInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BusInterface.class}, (proxy, method, args) -> {
                    if (method.getName().equals("post")) {
                        Object event = args[0];
                        posted.add(event instanceof LoginStateChangedEvent
                                ? ((LoginStateChangedEvent) event).getNewState().name() : event.getClass().getSimpleName());
                    }
                    return null;
                });
        LoginStateController controller = new LoginStateController(loyaltyService, bus);

        // While logged out and with no change of state, pushing pages posts nothing.
        controller.onFragmentPushed(null);
        controller.onFragmentPushed(null);
        assertEquals(List.of(), posted);

        controller.onLoginScreenClosed();
        assertEquals(List.of("NOT_LOGGED_IN"), posted);

        // After login, one push posts the new state and then LoginCompletedEvent, in that order.
        loggedIn = true;
        controller.onFragmentPushed(null);
        assertEquals(List.of("NOT_LOGGED_IN", "LOGGED_IN", "LoginCompletedEvent"), posted);
        // A further push with no change adds nothing, so the count stays at three.
        controller.onFragmentPushed(null);
        assertEquals(3, posted.size());
    }
}
