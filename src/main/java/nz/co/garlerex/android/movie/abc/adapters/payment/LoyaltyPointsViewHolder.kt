/*
 * Holds the RecyclerView row for paying with loyalty points: create inflates the binding under the
 * parent without attaching it, and bind supplies the view model the layout reads.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentLoyaltyPointsBinding
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyPaymentOptionViewModel

class LoyaltyPointsViewHolder private constructor(val binding: ListItemPaymentLoyaltyPointsBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(vm: ILoyaltyPaymentOptionViewModel) {
        binding.viewModel = vm
        // Runs the bindings immediately, so a row reused for a different option shows its values
        // without a frame's delay.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup): LoyaltyPointsViewHolder {
            val binding = ListItemPaymentLoyaltyPointsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LoyaltyPointsViewHolder(binding)
        }
    }
}
