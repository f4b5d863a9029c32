package nz.co.garlerex.android.movie.abc.adapters.decorators.sections;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gutter around every item of a grid: half of each offset on each side, so two neighbouring
 * items are a whole offset apart.
 */
public class OffsetItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalOffset;
    private final int verticalOffset;

    public OffsetItemDecoration(int horizontalOffset, int verticalOffset) {
        this.horizontalOffset = horizontalOffset;
        this.verticalOffset = verticalOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontalOffset / 2, verticalOffset / 2, horizontalOffset / 2, verticalOffset / 2);
    }
}
