/*
 * Builds SpanLookup objects, either a fixed one-column layout or one that reads spans from a
 * GridLayoutManager.
 */
package nz.co.garlerex.android.movie.abc.adapters.decorators.sections

import android.support.v7.widget.GridLayoutManager

/**
 * SpanLookupFactory allows the usage and easy creation of simple SpanLookup
 */
internal object SpanLookupFactory {
    /**
     * Every item sits alone in column 0 of a one-column layout, as in a plain list.
     */
    fun singleSpan(): SpanLookup = object : SpanLookup {
        override fun getSpanCount(): Int = 1
        override fun getSpanIndex(itemPosition: Int): Int = 0
        override fun getSpanSize(itemPosition: Int): Int = 1
    }

    /**
     * Asks the manager and its current spanSizeLookup on each call, so later changes to either are
     * picked up.
     */
    fun gridLayoutSpanLookup(layoutManager: GridLayoutManager): SpanLookup = object : SpanLookup {
        override fun getSpanCount(): Int = layoutManager.spanCount
        override fun getSpanIndex(itemPosition: Int): Int =
                layoutManager.spanSizeLookup.getSpanIndex(itemPosition, spanCount)
        override fun getSpanSize(itemPosition: Int): Int =
                layoutManager.spanSizeLookup.getSpanSize(itemPosition)
    }
}
