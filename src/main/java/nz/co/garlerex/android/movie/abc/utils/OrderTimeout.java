package nz.co.garlerex.android.movie.abc.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import org.joda.time.DateTime;

import java.util.Locale;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.interfaces.IOrderTimeOutAction;

/**
 * Counts down the time the server holds the order ({@link OrderState#getOrderTimeoutDateTime()}),
 * showing the time left as m:ss in the timer view if there is one. When the time is up the order
 * is no longer held: its timeout is cleared and a dialog says so; its OK hands the time-out to the
 * screen ({@link IOrderTimeOutAction}).
 */
public class OrderTimeout {

    private static final long TICK_MS = 1000;

    private final OrderState orderState;
    private final TextView timerView;
    private final Context context;
    private CountDownTimer timer;

    private OrderTimeout(OrderState orderState, TextView timerView, Context context) {
        this.orderState = orderState;
        this.timerView = timerView;
        this.context = context;
    }

    /** Starts watching the order's time; null when the order holds nothing. */
    public static OrderTimeout startTimer(FragmentManager fragmentManager, OrderState orderState, PaymentSettings paymentSettings,
                                          TextView timerView, Context context, boolean memberNotLoggedIn) {
        return resumeTimer(fragmentManager, orderState, paymentSettings, timerView, context, memberNotLoggedIn);
    }

    /** Counts down to the order's timeout; null when the order holds nothing. */
    public static OrderTimeout resumeTimer(FragmentManager fragmentManager, OrderState orderState, PaymentSettings paymentSettings,
                                           TextView timerView, Context context, boolean memberNotLoggedIn) {
        DateTime timeout = orderState.getOrderTimeoutDateTime().getValue();
        if (timeout == null) {
            return null;
        }
        OrderTimeout orderTimeout = new OrderTimeout(orderState, timerView, context);
        orderTimeout.start(Math.max(0, timeout.getMillis() - DateTime.now().getMillis()));
        return orderTimeout;
    }

    public static void cancelTimer(OrderTimeout orderTimeout) {
        if (orderTimeout != null && orderTimeout.timer != null) {
            orderTimeout.timer.cancel();
            orderTimeout.timer = null;
        }
    }

    /** Gives the order the full time limit from now (tickets were just added to it). */
    public static void resetTimeoutValue(OrderState orderState, PaymentSettings paymentSettings) {
        orderState.getOrderTimeoutDateTime().commit(DateTime.now().plusSeconds(paymentSettings.getOrderTimeLimitInSeconds()));
    }

    /** Whether the countdown runs. */
    public boolean isRunning() {
        return timer != null;
    }

    private void start(long millisLeft) {
        show(millisLeft);
        timer = new CountDownTimer(millisLeft, TICK_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timer = null;
                show(0);
                orderState.getOrderTimeoutDateTime().commit(null);
                new AlertDialog.Builder(context)
                        .setMessage(R.string.order_timeout_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            if (context instanceof IOrderTimeOutAction) {
                                ((IOrderTimeOutAction) context).handleOrderTimeOut();
                            }
                        })
                        .show();
            }
        }.start();
    }

    private void show(long millisLeft) {
        if (timerView != null) {
            long seconds = (millisLeft + 999) / 1000;
            timerView.setText(String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60));
        }
    }
}
