/*
 * Runs a two-stage animation. First the path view traces a three-point tick scaled to the given
 * width and height. Then the path animator's end listener reveals the text view, either at once or
 * by fading its alpha from 0 to 1. The callback fires only after the last stage ends, so callers
 * can act once everything is visible.
 */
package nz.co.garlerex.android.movie.abc.utils;

import android.graphics.Path;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eftimoff.androipathview.PathView;

/** Plays the "payment successful" animation: a tick drawn stroke by stroke, then its message. */
public class TickAnimationPaymentSuccessfulUtils {

    static final int TICK_DURATION_MS = 600;
    static final int TEXT_DURATION_MS = 300;

    public interface PaymentAnimationCallback {
        void onAnimationSuccessful();
    }

    /**
     * Draws a tick of the given size in the path view, then shows the text (faded in when
     * {@code fadeInText}), and tells the callback when all is shown.
     */
    public void animateView(PathView pathView, final TextView textView, LinearLayout container, int width, int height,
                            final boolean fadeInText, final PaymentAnimationCallback callback) {
        container.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the text's layout space, so the container does not shift when the text
        // appears after the tick.
        textView.setVisibility(View.INVISIBLE);

        Path tick = new Path();
        // Points are fractions of the box. For 200x100 the tick runs from (30,55) down to (80,80),
        // then up to (170,25).
        tick.moveTo(width * 0.15f, height * 0.55f);
        tick.lineTo(width * 0.4f, height * 0.8f);
        tick.lineTo(width * 0.85f, height * 0.25f);
        pathView.setPath(tick);
        pathView.setFillAfter(true);

        pathView.getPathAnimator()
                .duration(TICK_DURATION_MS)
                .interpolator(new AccelerateDecelerateInterpolator())
                .listenerEnd(new PathView.AnimatorBuilder.ListenerEnd() {
                    @Override
                    public void onAnimationEnd() {
                        textView.setVisibility(View.VISIBLE);
                        if (!fadeInText) {
                            finished(callback);
                            return;
                        }
                        // Alpha is reset to 0 first, so the fade starts from nothing rather than
                        // from whatever alpha the view last had.
                        textView.setAlpha(0f);
                        textView.animate().alpha(1f).setDuration(TEXT_DURATION_MS).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                finished(callback);
                            }
                        });
                    }
                })
                .start();
    }

    /**
     * A null callback is allowed; the animation then simply ends without telling anyone.
     */
    private static void finished(PaymentAnimationCallback callback) {
        if (callback != null) {
            callback.onAnimationSuccessful();
        }
    }
}
