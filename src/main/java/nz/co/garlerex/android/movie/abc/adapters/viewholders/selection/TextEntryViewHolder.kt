/*
 * Holds an inflated text entry row for a RecyclerView: create inflates the layout and builds the
 * holder, and bind hands each row's view model to the data binding.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection

import android.view.LayoutInflater
import android.view.ViewGroup

import nz.co.garlerex.android.movie.abc.databinding.TextEntryRowBinding
import nz.co.garlerex.android.movie.abc.feature.selection.ITextEntryRowViewModel

import android.support.v7.widget.RecyclerView

class TextEntryViewHolder private constructor(val binding: TextEntryRowBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewModel: ITextEntryRowViewModel) {
        // Pending bindings run at once so a reused row shows this model's values on its next draw.
        binding?.setViewModel(viewModel)
        binding?.executePendingBindings()
    }

    companion object {

        fun create(parent: ViewGroup): TextEntryViewHolder {
            val binding = TextEntryRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TextEntryViewHolder(binding)
        }
    }

}
