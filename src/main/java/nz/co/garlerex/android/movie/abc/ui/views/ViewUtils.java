/*
 * Helpers for theme attributes and height animations. Each theme lookup reads one attribute into a
 * TypedArray and recycles it in finally, whatever the outcome. expand and collapse each start an
 * Animation that rewrites the view's layout height on every frame and end at WRAP_CONTENT.
 * durationFor gives them a length that grows with the height.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Small view helpers: theme lookups and expanding or collapsing a view's height.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * The pull-to-refresh spinner takes the theme's accent colour.
     */
    public static void applyTheme(SwipeRefreshLayout swipeRefreshLayout, Context context) {
        final TypedArray values = context.obtainStyledAttributes(new int[]{R.attr.colorAccent});
        try {
            // The colour is opaque black when the theme gives no accent colour.
            swipeRefreshLayout.setColorSchemeColors(values.getColor(0, 0xff000000));
        } finally {
            values.recycle();
        }
    }

    /**
     * The drawable the context's theme gives the attribute, or null when it gives none.
     */
    public static Drawable getDrawableFromAttribute(int attribute, Context context) {
        final TypedArray values = context.obtainStyledAttributes(new int[]{attribute});
        try {
            return values.getDrawable(0);
        } finally {
            values.recycle();
        }
    }

    /**
     * Shows the view, growing it from nothing to its natural height.
     */
    public static void expand(final View view) {
        // Measures at the parent's width with unbounded height to get the view's natural height,
        // even while the view is GONE.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();

        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        final Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame returns to WRAP_CONTENT so the view can change size afterwards.
                // With a 200 px target, the halfway frame gives 100 px, and each frame keeps at
                // least 1 px.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : Math.max(1, (int) (targetHeight * interpolatedTime));
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(durationFor(view, targetHeight));
        view.startAnimation(animation);
    }

    /**
     * Shrinks the view to nothing, then hides it (GONE).
     */
    public static void collapse(final View view) {
        // Starts from the last measured height. A view never measured gives 0, which makes a
        // zero-length animation.
        final int initialHeight = view.getMeasuredHeight();
        final Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the end the view is GONE and its height goes back to WRAP_CONTENT, ready for
                // a later expand.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    // The height shrinks in step with time: at 300 px, a quarter of the way
                    // through leaves 225 px.
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                }
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(durationFor(view, initialHeight));
        view.startAnimation(animation);
    }

    /** One millisecond per density-independent pixel of height. */
    private static long durationFor(View view, int height) {
        // For example, 300 px at density 2 gives 150 ms.
        return (long) (height / view.getContext().getResources().getDisplayMetrics().density);
    }
}
