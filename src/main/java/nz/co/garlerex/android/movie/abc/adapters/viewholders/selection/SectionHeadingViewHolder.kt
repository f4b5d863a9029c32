/*
 * Wraps an inflated section heading row in a RecyclerView row holder: an adapter calls create to
 * inflate the view and build the holder, then calls bind with each row's view model.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection

import android.view.LayoutInflater
import android.view.ViewGroup

import nz.co.garlerex.android.movie.abc.databinding.SectionHeadingRowBinding
import nz.co.garlerex.android.movie.abc.feature.selection.ISectionHeadingRowViewModel

import android.support.v7.widget.RecyclerView

class SectionHeadingViewHolder private constructor(val binding: SectionHeadingRowBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(viewModel: ISectionHeadingRowViewModel) {
        // Executing pending bindings right away pushes the new view model's values into the views
        // before the row is drawn.
        binding?.setViewModel(viewModel)
        binding?.executePendingBindings()
    }

    companion object {

        fun create(parent: ViewGroup): SectionHeadingViewHolder {
            // Not attached to parent here, since the RecyclerView adds the row view itself.
            val binding = SectionHeadingRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SectionHeadingViewHolder(binding)
        }

    }
}
