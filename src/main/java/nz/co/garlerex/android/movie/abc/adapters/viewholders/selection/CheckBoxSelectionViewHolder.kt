/*
 * Inflates and binds a RecyclerView row for a checkbox selection option through its generated
 * binding class.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection

import android.view.LayoutInflater
import android.view.ViewGroup

import nz.co.garlerex.android.movie.abc.databinding.SelectionCheckboxRowBinding
import nz.co.garlerex.android.movie.abc.feature.selection.ICheckBoxSelectionRowViewModel

import android.support.v7.widget.RecyclerView

class CheckBoxSelectionViewHolder private constructor(val binding: SelectionCheckboxRowBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewModel: ICheckBoxSelectionRowViewModel<Any>) {
        binding.viewModel = viewModel
        // Flushing now makes a recycled row show the new view model's values in this layout pass,
        // not one frame later with the old row's values.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup): CheckBoxSelectionViewHolder {
            val binding = SelectionCheckboxRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CheckBoxSelectionViewHolder(binding)
        }
    }
}
