/*
 * Turns the Masterpass payment option layout into a RecyclerView row: the companion inflates the
 * binding detached from its parent, and bind assigns the view model used by the layout.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentMasterpassBinding
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IMasterpassPaymentOptionViewModel

class MasterpassViewHolder private constructor(val binding: ListItemPaymentMasterpassBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(vm: IMasterpassPaymentOptionViewModel) {
        binding.viewModel = vm
        // Forces pending bindings to execute now, so a recycled row shows the new view model's
        // state immediately.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup): MasterpassViewHolder {
            val binding = ListItemPaymentMasterpassBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MasterpassViewHolder(binding)
        }
    }
}
