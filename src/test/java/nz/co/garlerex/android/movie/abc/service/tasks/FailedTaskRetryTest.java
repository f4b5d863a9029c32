/*
 * Logs a member in twice through the injected task manager, first with a refused password and then
 * with an accepted one. Before each check of the loyalty service's logged-in state, settle(20)
 * lets the queued task finish. The second attempt succeeding shows that the failed task doesn't
 * block a new start of the same task.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import nz.co.garlerex.android.movie.abc.AppStart;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

/** A task the server refused runs again when started again: a login after a wrong password. */
public class FailedTaskRetryTest extends AppStart {

    @Test
    public void loginRunsAgainAfterARefusedOne() {
        start();
        IServiceTaskManager tasks = Injection.getInjector().getInstance(IServiceTaskManager.class);
        LoyaltyService loyalty = Injection.getInjector().getInstance(LoyaltyService.class);

        tasks.loginLoyaltyMemberWithEmail("ana@example.com", "wrong");
        settle(20);
        assertFalse(loyalty.isMemberLoggedIn());

        tasks.loginLoyaltyMemberWithEmail("ana@example.com", "secret1");
        settle(20);
        assertTrue(loyalty.isMemberLoggedIn());
    }
}
