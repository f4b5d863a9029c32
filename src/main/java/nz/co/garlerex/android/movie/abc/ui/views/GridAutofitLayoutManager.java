/*
 * Sets a RecyclerView grid's column count from the space it has. Before each layout pass it
 * divides the usable width, or the height when horizontal, minus padding, by the minimum column
 * width. It keeps the result between one and the maximum and changes the span count only when it
 * differs.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A grid that fits as many columns of at least the given width as the list is wide, between one
 * and the given maximum.
 */
public class GridAutofitLayoutManager extends GridLayoutManager {
    private final int minimumColumnWidth;
    private final int maximumColumns;

    public GridAutofitLayoutManager(Context context, int minimumColumnWidth, int maximumColumns) {
        super(context, 1);
        this.minimumColumnWidth = minimumColumnWidth;
        this.maximumColumns = maximumColumns;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        final int totalSpace = getOrientation() == VERTICAL
                ? getWidth() - getPaddingRight() - getPaddingLeft()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        // Before the first measure the space is zero, and the span count stays as it was: one from
        // the constructor.
        if (totalSpace > 0 && minimumColumnWidth > 0) {
            // For example, 1000 px over 300 px gives 3 columns, and a maximum of 2 lowers that to
            // 2. A maximum of 0 or less sets no cap.
            int columns = Math.max(1, totalSpace / minimumColumnWidth);
            if (maximumColumns > 0) {
                columns = Math.min(columns, maximumColumns);
            }
            if (columns != getSpanCount()) {
                setSpanCount(columns);
            }
        }
        super.onLayoutChildren(recycler, state);
    }
}
