/*
 * A panel that animates its own layout height between its first child's height and the height all
 * its children need. setState cancels any running slide, reports SETTLING, animates the height
 * param and reports the final state when the animator ends. The running animator is kept in a
 * field, and the end listener checks it, so a cancelled slide cannot overwrite a newer one.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A panel at the top of a screen that slides open downwards: collapsed it shows only its first
 * child, expanded all of them. Its state uses BottomSheetBehavior's STATE_COLLAPSED,
 * STATE_EXPANDED and, while it slides, STATE_SETTLING.
 */
public class SlidingTopLayout extends LinearLayout {
    private static final long SLIDE_DURATION_MS = 250;

    public interface OnStateListener {
        void onStateChanged(int newState);
    }

    private int state = BottomSheetBehavior.STATE_COLLAPSED;
    private OnStateListener onStateListener;
    private ValueAnimator slideAnimator;

    public SlidingTopLayout(Context context) {
        this(context, null);
    }

    public SlidingTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public int getState() {
        return state;
    }

    public void setOnStateListener(OnStateListener onStateListener) {
        this.onStateListener = onStateListener;
    }

    public void setState(final int newState) {
        // The field is cleared before cancel because cancel calls onAnimationEnd. That callback
        // then sees an animator other than the field and returns early.
        if (slideAnimator != null) {
            final ValueAnimator running = slideAnimator;
            slideAnimator = null;
            running.cancel();
        }
        // When the state is the same or there are no children, the state is reported at once
        // without animating.
        if (newState == state || getChildCount() == 0) {
            changeState(newState);
            return;
        }
        // Starting from the current height lets a slide cancelled halfway carry on from where it
        // stopped.
        final int from = getHeight();
        final int to = newState == BottomSheetBehavior.STATE_EXPANDED ? expandedHeight() : getChildAt(0).getHeight();
        changeState(BottomSheetBehavior.STATE_SETTLING);
        final ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(SLIDE_DURATION_MS);
        animator.addUpdateListener(animation -> {
            getLayoutParams().height = (int) animation.getAnimatedValue();
            requestLayout();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (animation != slideAnimator) {
                    return;
                }
                slideAnimator = null;
                // Expanding ends at WRAP_CONTENT, so later content changes still resize the panel.
                // Collapsing stays fixed at the first child's height as it was when the slide
                // began.
                getLayoutParams().height = newState == BottomSheetBehavior.STATE_EXPANDED
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : to;
                requestLayout();
                changeState(newState);
            }
        });
        slideAnimator = animator;
        animator.start();
    }

    private int expandedHeight() {
        // Measures at the current width with unbounded height to learn the height all the children
        // need, whatever the current height param is.
        measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }

    private void changeState(int newState) {
        state = newState;
        if (onStateListener != null) {
            onStateListener.onStateChanged(newState);
        }
    }
}
