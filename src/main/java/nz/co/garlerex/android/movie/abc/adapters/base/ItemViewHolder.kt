/*
 * Holds the data binding for one RecyclerView row: create inflates the layout without attaching it
 * to the parent.
 */
package nz.co.garlerex.android.movie.abc.adapters.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView

/**
 * View holder class with associated DataBinding variable.
 */
class ItemViewHolder<T : ViewDataBinding> private constructor(val binding: T, val viewType: Int) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewModel: Any) {
        // bind sets the view model as a binding variable.
        binding.setVariable(62, viewModel)
        // Applying bindings immediately makes the row show this model as soon as it is bound.
        binding.executePendingBindings()
    }

    companion object {

        /**
         * Data binding based [ItemViewHolder] factory.
         */
        fun create(parent: ViewGroup, layoutId: Int, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, layoutId, parent, false)
            return ItemViewHolder(binding, viewType)
        }
    }
}
