package nz.co.garlerex.android.movie.abc.adapters.base

import com.google.common.base.Predicate

/**
 * A list adapter that shows the given items that pass every predicate, in the comparator's order.
 */
interface IFilterableListAdapter<T> {

    /**
     * Replaces the items. A null list shows nothing; null predicates or comparator keep every item
     * in the given order.
     */
    fun setItems(items: List<T>?, comparator: Comparator<T>?, itemPredicates: List<Predicate<T>>?)

    fun setListener(listener: IFilterableListAdapterListener<T>?)
}
