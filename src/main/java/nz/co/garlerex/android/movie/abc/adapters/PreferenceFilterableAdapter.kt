/*
 * Wraps a ListAdapter and narrows its Preference items to those whose title contains a search
 * query. onQueryTextChange rebuilds the list of matching wrapped positions, and every
 * position-based call is mapped through getRealPosition to the wrapped adapter. While the query is
 * null or empty, positions pass through unchanged and all items show. Observers attach to the
 * wrapped adapter when it is a BaseAdapter, and clicks are forwarded to the wrapped listener.
 */
package nz.co.garlerex.android.movie.abc.adapters

import android.database.DataSetObserver
import android.preference.Preference
import android.preference.PreferenceGroup
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ListAdapter
import java.util.Locale
import android.support.v7.widget.SearchView

/**
 * An adapter that wraps another [ListAdapter] and acts as a query text listener to filter the wrapped adapter's
 * [Preference] items by their titles.
 */
internal class PreferenceFilterableAdapter(private val wrappedAdapter: ListAdapter,
                                           private val wrappedListener: AdapterView.OnItemClickListener?) : BaseAdapter(),
    AdapterView.OnItemClickListener, SearchView.OnQueryTextListener {
    /**
     * Ascending wrapped-adapter positions that match the current query; read only while the query
     * is non-empty.
     */
    private val filteredItems: MutableList<Int> = ArrayList()
    private var query: String? = null
    override fun onQueryTextSubmit(s: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(s: String?): Boolean {
        // Lowercasing both query and titles with one fixed locale makes matching case-insensitive
        // on any device; e.g. "Dark" matches the title "Dark theme".
        query = s?.lowercase(Locale.ENGLISH)
        filteredItems.clear()
        query?.let { query ->
            if (query.isNotEmpty()) {
                val count = wrappedAdapter.count
                for (i in 0 until count) {
                    val item = wrappedAdapter.getItem(i)
                    // Groups are skipped, so category headers never appear in filtered results
                    // even when their title matches.
                    if (item !is PreferenceGroup && item is Preference) {
                        val title = (item as Preference).title
                        if (title?.toString()?.lowercase(Locale.ENGLISH)?.contains(query) == true) {
                            filteredItems.add(i)
                        }
                    }
                }
            }
        }
        // Observers were registered on a wrapped BaseAdapter (see registerDataSetObserver), so it
        // must be the one notified for the list to refresh.
        if (wrappedAdapter is BaseAdapter) {
            wrappedAdapter.notifyDataSetChanged()
        } else {
            notifyDataSetChanged()
        }
        return true
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return wrappedAdapter.getView(getRealPosition(position), convertView, parent)
    }

    private fun getRealPosition(position: Int): Int {
        return when {
            // Example: if the query matches wrapped items 2 and 5, position 1 maps to 5.
            query.isNullOrEmpty() -> position
            else -> filteredItems[position]
        }
    }

    override fun getCount(): Int {
        return when {
            // A non-empty query that matches nothing yields 0, not the full wrapped count.
            query.isNullOrEmpty() -> wrappedAdapter.count
            else -> filteredItems.size
        }
    }

    override fun getItem(position: Int): Any {
        return wrappedAdapter.getItem(getRealPosition(position))
    }

    override fun getItemId(position: Int): Long {
        return wrappedAdapter.getItemId(getRealPosition(position))
    }

    override fun getItemViewType(position: Int): Int {
        return wrappedAdapter.getItemViewType(getRealPosition(position))
    }

    override fun areAllItemsEnabled(): Boolean {
        return wrappedAdapter.areAllItemsEnabled()
    }

    override fun getViewTypeCount(): Int {
        return wrappedAdapter.viewTypeCount
    }

    override fun hasStableIds(): Boolean {
        return wrappedAdapter.hasStableIds()
    }

    override fun isEmpty(): Boolean {
        return when {
            query.isNullOrEmpty() -> wrappedAdapter.isEmpty
            else -> filteredItems.isEmpty()
        }
    }

    override fun isEnabled(position: Int): Boolean {
        return wrappedAdapter.isEnabled(getRealPosition(position))
    }

    override fun registerDataSetObserver(observer: DataSetObserver?) {
        if (wrappedAdapter is BaseAdapter) {
            wrappedAdapter.registerDataSetObserver(observer)
        } else {
            super.registerDataSetObserver(observer)
        }
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver?) {
        if (wrappedAdapter is BaseAdapter) {
            wrappedAdapter.unregisterDataSetObserver(observer)
        } else {
            super.unregisterDataSetObserver(observer)
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position passed on is the wrapped one, and getItemId maps the same way, so the
        // listener sees wrapped-adapter coordinates.
        wrappedListener?.onItemClick(parent, view, getRealPosition(position), getItemId(position))
    }

}
