/*
 * Adds only a factory to ListHeadingViewHolder, which inflates the list heading row layout for the
 * ticket list.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.tickets

import android.view.LayoutInflater
import android.view.ViewGroup

import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.ListHeadingViewHolder
import nz.co.garlerex.android.movie.abc.databinding.ListHeadingRowBinding

/**
 * The heading row of the ticket list: a list heading row.
 */
class TicketSelectionHeadingViewHolder private constructor(binding: ListHeadingRowBinding) : ListHeadingViewHolder(binding) {

    companion object {
        fun create(parent: ViewGroup): TicketSelectionHeadingViewHolder {
            // The parent only supplies layout params; the RecyclerView adds the row itself.
            val binding = ListHeadingRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TicketSelectionHeadingViewHolder(binding)
        }
    }
}
