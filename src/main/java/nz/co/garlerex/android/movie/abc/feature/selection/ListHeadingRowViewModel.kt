/*
 * A heading row for a list, tied to a target item and reporting LIST_HEADING.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

class ListHeadingRowViewModel<out T>(override val target: T) : DetailRowViewModel(), IListHeadingRowViewModel<T> {
    override val rowType: DetailRowType = DetailRowType.LIST_HEADING
}
