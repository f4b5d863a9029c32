/*
 * Slides a view down past its bottom edge while nested content scrolls down, and back up while it
 * scrolls up. When the scroll ends, it snaps the view fully in or fully out. The direction of the
 * last nonzero scroll step is kept in isShowing between the pre-scroll and stop callbacks.
 */
package nz.co.garlerex.android.movie.abc.behaviors;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

public class ScrollFloatingButtonBarBehavior extends CoordinatorLayout.Behavior<View> {

    private boolean isShowing = true;

    public ScrollFloatingButtonBarBehavior() {
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {

        // Accepts every nested scroll on any axis, so pre-scroll callbacks arrive for all of them.
        return true;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        if (dy > 0) {       // bar should be hidden
            isShowing = false;
        } else if (dy < 0) {        // bar should be shown
            isShowing = true;
        }

        // The view follows the scroll by dy, clamped to [0, height], and consumes nothing: with
        // height 120, translation 100 and dy 40, the sum 140 is clamped to 120, fully hidden.
        final float translationY = child.getTranslationY() + dy;

        child.setTranslationY(
                Math.max(0, Math.min(child.getHeight(), translationY))
        );
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child,
                                   View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);

        // The snap depends only on the last nonzero scroll direction, not on how far the view has
        // moved.
        if (isShowing) { // bar should be shown
            child.animate().translationY(0);
        } else {  // bar should be hidden
            child.animate().translationY(child.getHeight());
        }
    }
}
