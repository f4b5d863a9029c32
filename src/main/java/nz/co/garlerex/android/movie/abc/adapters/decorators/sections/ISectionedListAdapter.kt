package nz.co.garlerex.android.movie.abc.adapters.decorators.sections

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

/**
 * An adapter whose items fall into sections: items with the same section id share one section
 * header, drawn by a holder of type [SH].
 */
interface ISectionedListAdapter<SH : RecyclerView.ViewHolder> {

    fun onCreateSectionViewHolder(parent: ViewGroup): SH

    fun onBindSectionViewHolder(holder: SH, position: Int)

    /**
     * The section of the item at [position], or -1 when the item has no section.
     */
    fun getSectionId(position: Int): Long
}
