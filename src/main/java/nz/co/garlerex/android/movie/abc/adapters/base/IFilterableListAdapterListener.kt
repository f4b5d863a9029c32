package nz.co.garlerex.android.movie.abc.adapters.base

/**
 * Told each time an [IFilterableListAdapter] has filtered and sorted a new list of items.
 */
interface IFilterableListAdapterListener<T> {
    fun onListPrepared(items: List<T>)
}
