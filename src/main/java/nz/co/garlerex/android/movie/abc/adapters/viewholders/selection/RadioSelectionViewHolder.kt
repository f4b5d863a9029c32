/*
 * Inflates and binds a RecyclerView row for a radio selection option through its generated binding
 * class.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection

import android.view.LayoutInflater
import android.view.ViewGroup

import nz.co.garlerex.android.movie.abc.databinding.SelectionRadioRowBinding
import nz.co.garlerex.android.movie.abc.feature.selection.IRadioSelectionRowViewModel

import android.support.v7.widget.RecyclerView

class RadioSelectionViewHolder private constructor(val binding: SelectionRadioRowBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewModel: IRadioSelectionRowViewModel<Any>) {
        binding.viewModel = viewModel
        // Flushing now makes a recycled row show the new view model's checked state in this layout
        // pass, not one frame later.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup): RadioSelectionViewHolder {
            val binding = SelectionRadioRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RadioSelectionViewHolder(binding)
        }
    }
}
