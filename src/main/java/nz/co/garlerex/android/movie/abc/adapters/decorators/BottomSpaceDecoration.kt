/*
 * Adds a sixteen-dp bottom gap under only the last item of a RecyclerView, so the final row isn't
 * flush with the list edge.
 */
package nz.co.garlerex.android.movie.abc.adapters.decorators

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import nz.co.garlerex.android.movie.abc.R

class BottomSpaceDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val bottomSpace = context.resources.getDimensionPixelSize(R.dimen.sixteen_dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter!!.itemCount
        // An item is last when its adapter position is one below the item count, e.g. position 4
        // of 5 items; other items keep the zeroed offsets set by super.
        if (position + 1 == itemCount) {
            outRect.bottom = bottomSpace
        }
    }
}
