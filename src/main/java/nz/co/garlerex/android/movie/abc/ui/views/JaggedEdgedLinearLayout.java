/*
 * Clips a LinearLayout so that its bottom edge is a zigzag. onSizeChanged rebuilds one path for
 * the current size. draw clips everything, background included, to that path.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout cut like a torn ticket stub: its bottom edge is a row of small teeth.
 */
public class JaggedEdgedLinearLayout extends LinearLayout {
    private final Path edge = new Path();
    private final float toothWidth;

    public JaggedEdgedLinearLayout(Context context) {
        this(context, null);
    }

    public JaggedEdgedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Teeth are 8 dp wide and half as tall.
        toothWidth = 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        final float toothHeight = toothWidth / 2;
        edge.reset();
        edge.moveTo(0, 0);
        edge.lineTo(width, 0);
        edge.lineTo(width, height - toothHeight);
        // Teeth from right to left along the bottom.
        for (float x = width; x > 0; x -= toothWidth) {
            // Each step goes down to the tooth's tip at mid-width, then back up at its left end.
            // Math.max stops a last, partial tooth at x = 0. A 20 px width with 8 px teeth steps
            // at 20, 12 and 4.
            edge.lineTo(Math.max(x - toothWidth / 2, 0), height);
            edge.lineTo(Math.max(x - toothWidth, 0), height - toothHeight);
        }
        edge.close();
    }

    @Override
    public void draw(Canvas canvas) {
        final int saved = canvas.save();
        // Before the first size change the path is empty. Clipping to it would hide everything, so
        // drawing stays unclipped until then.
        if (!edge.isEmpty()) {
            canvas.clipPath(edge);
        }
        super.draw(canvas);
        canvas.restoreToCount(saved);
    }
}
