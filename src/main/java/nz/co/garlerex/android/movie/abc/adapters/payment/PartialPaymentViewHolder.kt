/*
 * Wraps one inflated partial-payment row for a RecyclerView. The holder can only be built through
 * the companion create. bind then swaps in a view model on each reuse.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import nz.co.garlerex.android.movie.abc.databinding.ListItemPartialPaymentBinding
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.ITotalPartialPaymentViewModel
import android.support.v7.widget.RecyclerView

class PartialPaymentViewHolder private constructor(val binding: ListItemPartialPaymentBinding) : RecyclerView.ViewHolder(
        binding.root) {

    companion object {

        fun create(parent: ViewGroup): PartialPaymentViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The false flag leaves the row unattached, because the RecyclerView adds holder views
            // itself.
            val binding = ListItemPartialPaymentBinding.inflate(inflater, parent, false)
            return PartialPaymentViewHolder(binding)
        }
    }

    fun bind(vm: ITotalPartialPaymentViewModel) {
        binding.viewModel = vm
        // Flushes the new view model into the views during this bind call, so a recycled row never
        // shows the previous model's values for a frame.
        binding.executePendingBindings()
    }

}
