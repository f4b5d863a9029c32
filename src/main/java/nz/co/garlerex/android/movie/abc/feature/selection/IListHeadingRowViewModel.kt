package nz.co.garlerex.android.movie.abc.feature.selection

/**
 * A heading row for the item it stands for.
 */
interface IListHeadingRowViewModel<out T> : IDetailRowViewModel {
    val target: T
}
