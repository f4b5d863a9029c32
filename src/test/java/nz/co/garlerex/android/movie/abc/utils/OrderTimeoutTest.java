/*
 * Builds an OrderState and a TextView, then calls OrderTimeout.resumeTimer with the order's
 * timeout time set in two ways. With no time committed, it returns no timer. With a time 65
 * seconds ahead, it returns a running timer and writes the time left into the view.
 */
package nz.co.garlerex.android.movie.abc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;


import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;

/** The order countdown of the wizard pages shows the time left, and does not run while the order holds nothing (its running out: OrderTimeoutJobTest). */
@RunWith(RobolectricTestRunner.class)
public class OrderTimeoutTest {

    @Test
    public void countdownShowsTimeLeft() {
        Context context = RuntimeEnvironment.getApplication();
        OrderState order = new OrderState(context, new SessionData(), new SelectedConcessions());
        TextView timer = new TextView(context);

        order.getOrderTimeoutDateTime().commit(null);
        // With no timeout time there is nothing to count down, so resumeTimer returns null instead
        // of an OrderTimeout.
        assertNull(OrderTimeout.resumeTimer(null, order, null, timer, context, false));

        order.getOrderTimeoutDateTime().commit(DateTime.now().plusSeconds(65));
        OrderTimeout timeout = OrderTimeout.resumeTimer(null, order, null, timer, context, false);
        assertTrue(timeout.isRunning());
        // 65 seconds shows as minutes and zero-padded seconds: 1:05.
        assertEquals("1:05", timer.getText().toString());
    }
}
