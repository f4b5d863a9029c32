package nz.co.garlerex.android.movie.abc.ui.fragments

/**
 * Told when the user taps an item of a list.
 */
interface OnItemClickedListener<T> {
    fun onItemClicked(item: T)
}
