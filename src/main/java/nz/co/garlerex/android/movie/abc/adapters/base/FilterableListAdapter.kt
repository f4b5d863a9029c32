package nz.co.garlerex.android.movie.abc.adapters.base

import android.support.v7.widget.RecyclerView
import com.google.common.base.Predicate
import java.util.Collections

/**
 * A [RecyclerView.Adapter] over a filtered and sorted copy of the items given to [setItems].
 * Subclasses can add rows of their own by overriding the position methods and
 * [onListPreparationFinished].
 */
abstract class FilterableListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>(), IFilterableListAdapter<T> {

    private val items = ArrayList<T>()

    private var listener: IFilterableListAdapterListener<T>? = null

    /**
     * The class of the items this adapter shows.
     */
    abstract fun getType(): Class<T>

    override fun setItems(items: List<T>?, comparator: Comparator<T>?, itemPredicates: List<Predicate<T>>?) {
        this.items.clear()
        items?.filterTo(this.items) { item -> itemPredicates?.all { it.apply(item) } ?: true }
        if (comparator != null) {
            Collections.sort(this.items, comparator)
        }
        onListPreparationFinished()
    }

    override fun setListener(listener: IFilterableListAdapterListener<T>?) {
        this.listener = listener
    }

    open fun getItem(position: Int): T {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Called after every new list: redraws the list and tells the listener.
     */
    open fun onListPreparationFinished() {
        notifyDataSetChanged()
        listener?.onListPrepared(items)
    }
}
