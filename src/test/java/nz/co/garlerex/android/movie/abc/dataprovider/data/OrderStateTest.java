/*
 * Drives one OrderState through its lifecycle. It starts idle and is in progress once a cinema and
 * a future timeout are set. A second instance built over the same context restores it, the order
 * ends when the timeout passes, and reset gives it a new user session.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;

/** The order in progress: while the server holds it, and kept across a restart. */
@RunWith(RobolectricTestRunner.class)
public class OrderStateTest {

    @Test
    public void orderIsInProgressUntilItsReservationRunsOutAndSurvivesARestart() {
        Context context = RuntimeEnvironment.getApplication();
        OrderState order = new OrderState(context, new SessionData(), new SelectedConcessions());
        assertFalse(order.orderInProgress());

        order.getCinemaId().setValue("0001");
        // Committed ten minutes ahead; the restarted instance below still reads the order as in
        // progress.
        order.getOrderTimeoutDateTime().commit(DateTime.now().plusMinutes(10));
        String userSession = order.getUserSessionId();
        assertTrue(order.orderInProgress());

        // A fresh instance over the same context stands for a restart: it must see the cinema, the
        // same user session and the unexpired timeout.
        OrderState restarted = new OrderState(context, new SessionData(), new SelectedConcessions());
        assertEquals("0001", restarted.getSelectedCinemaId());
        assertEquals(userSession, restarted.getUserSessionId());
        assertTrue(restarted.orderInProgress());

        // One second in the past is enough to end the order.
        restarted.getOrderTimeoutDateTime().setValue(DateTime.now().minusSeconds(1));
        assertFalse(restarted.orderInProgress());

        // reset issues a user session id different from the one kept across the restart.
        restarted.reset();
        assertNotEquals(userSession, restarted.getUserSessionId());
    }
}
