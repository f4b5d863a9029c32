package nz.co.garlerex.android.movie.abc.utils;

import android.app.Activity;
import android.view.WindowManager;

public class StatefulProgressButtonUtils {

    /** Lets the window take touches, or blocks them (while a payment is processing). */
    public static void setWindowTouchEnabled(Activity activity, boolean enabled) {
        if (activity == null) {
            return;
        }
        if (enabled) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
