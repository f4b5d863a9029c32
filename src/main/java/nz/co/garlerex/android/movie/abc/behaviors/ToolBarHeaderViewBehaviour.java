/*
 * Moves a header layout along with an AppBarLayout as it collapses, sliding it down and to the
 * right, and below API 21 hides it once collapse is complete. Each change of the app bar calls
 * onDependentViewChanged. That method first loads margins from dimension resources on demand, then
 * sets the header's Y and left margin by interpolating with the collapse fraction.
 */
package nz.co.garlerex.android.movie.abc.behaviors;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;

public class ToolBarHeaderViewBehaviour extends CoordinatorLayout.Behavior<LinearLayout> {
    /**
     * Margins are in pixels, and 0 means not yet loaded; shouldInitProperties fills them on the
     * first layout change.
     */
    private int mStartMarginLeft;
    private int mEndMargintLeft;
    int mStartMarginBottom;
    Context mContext;
    private int mMarginRight;
    /**
     * Records whether the header was set GONE, so visibility changes only when crossing full
     * collapse.
     */
    private boolean isHide;

    public ToolBarHeaderViewBehaviour(Context context, AttributeSet attrs) {
        this.mContext = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, LinearLayout child, View dependency) {
        shouldInitProperties(parent, child, dependency);
        // The app bar's Y goes negative as it scrolls up, and its absolute value over this range
        // gives the collapse fraction, e.g. Y -150 with range 300 gives 0.5.
        final int maxScroll = ((AppBarLayout) dependency).getTotalScrollRange();
        // how far the app bar is collapsed, 0 = expanded, 1 = collapsed
        final float percentage = Math.abs(dependency.getY()) / (float) maxScroll;


        // Starts from the visible bottom of the app bar minus the child's height, then pulls up by
        // half the toolbar-child height gap as it collapses and by the bottom margin as it
        // expands. E.g. bar height 400, Y -150, child 50, toolbar 56, margin 16, fraction 0.5:
        // 400-150-50-1.5-8 = 190.5.
        float childPosition = dependency.getHeight()
                + dependency.getY()
                - child.getHeight()
                - (getToolbarHeight() - child.getHeight()) * percentage / 2
                - mStartMarginBottom * (1 - percentage);

        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // The left margin grows from the start margin to start plus end margin, e.g. start 16, end
        // 72, fraction 0.5 gives 16+36 = 52.
        lp.leftMargin = (int) (mEndMargintLeft * percentage) + mStartMarginLeft;
        lp.rightMargin = mMarginRight;

        child.setLayoutParams(lp);
        child.setY(childPosition);

        // Below API 21 the header is hidden only at exactly full collapse and shown again as soon
        // as the fraction drops below 1; isHide makes each switch happen once.
        if (Build.VERSION.SDK_INT < 21) {
            if (isHide && percentage < 1) {
                child.setVisibility(View.VISIBLE);
                isHide = false;
            } else if (!isHide && percentage == 1) {
                child.setVisibility(View.GONE);
                isHide = true;
            }
        }

        return true;
    }

    /**
     * Loads each margin the first time it is found to be 0, so a resource resolving to 0 is read
     * again on every call.
     */
    private void shouldInitProperties(final CoordinatorLayout parent, final LinearLayout child, final View dependency) {
        if (mStartMarginLeft == 0) {
            mStartMarginLeft = mContext.getResources().getDimensionPixelOffset(R.dimen.fab_margin);
        }

        if (mEndMargintLeft == 0) {
            mEndMargintLeft = mContext.getResources().getDimensionPixelOffset(R.dimen.material_toolbar_back_icon_margin);
        }

        if (mStartMarginBottom == 0) {
            mStartMarginBottom = mContext.getResources().getDimensionPixelOffset(R.dimen.material_toolbar_subtitle_margin_bottom);

            // The posted task runs after the title has been laid out, and when it wraps past one
            // line, it reruns onDependentViewChanged to recompute the position.
            if (child instanceof LinearLayout) {
                final TextView titleTextView = (TextView) child.findViewById(R.id.toolbar_title);
                titleTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (titleTextView.getLineCount() > 1) {
                            mStartMarginBottom = mContext.getResources().getDimensionPixelOffset(R.dimen.material_toolbar_subtitle_margin_bottom);
                            onDependentViewChanged(parent, child, dependency);
                        }
                    }
                });
            }
        }

        if (mMarginRight == 0) {
            mMarginRight = mContext.getResources().getDimensionPixelOffset(R.dimen.material_toolbar_subtitle_margin_badge);
        }
    }

    /**
     * Resolves the theme's actionBarSize to pixels, returning 0 if the theme does not define it.
     */
    public int getToolbarHeight() {
        final TypedValue typedValue = new TypedValue();
        int toolbarHeight = 0;

        if (mContext.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            toolbarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, mContext.getResources().getDisplayMetrics());
        }
        return toolbarHeight;
    }
}
