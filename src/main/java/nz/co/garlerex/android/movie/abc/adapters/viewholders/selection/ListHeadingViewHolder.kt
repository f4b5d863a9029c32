/*
 * Inflates and binds a RecyclerView heading row for a selection list through its generated binding
 * class.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection

import android.view.LayoutInflater
import android.view.ViewGroup

import nz.co.garlerex.android.movie.abc.databinding.ListHeadingRowBinding
import nz.co.garlerex.android.movie.abc.feature.selection.IListHeadingRowViewModel

import android.support.v7.widget.RecyclerView

/**
 * The constructor is protected and the class open so subclasses can wrap the binding, while create
 * always returns this base type.
 */
open class ListHeadingViewHolder protected constructor(val binding: ListHeadingRowBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewModel: IListHeadingRowViewModel<Any>) {
        binding.viewModel = viewModel
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup): ListHeadingViewHolder {
            val binding = ListHeadingRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ListHeadingViewHolder(binding)
        }
    }
}
