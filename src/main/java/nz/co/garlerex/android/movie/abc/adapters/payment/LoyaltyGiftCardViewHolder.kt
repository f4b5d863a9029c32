/*
 * Provides the RecyclerView row for the loyalty gift card payment option. create inflates its
 * binding without attaching it to the parent, and each bind swaps in a new view model for the
 * layout to read.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentLoyaltyGiftCardBinding
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyGiftCardPaymentOptionViewModel

class LoyaltyGiftCardViewHolder private constructor(val binding: ListItemPaymentLoyaltyGiftCardBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(vm: ILoyaltyGiftCardPaymentOptionViewModel) {
        binding.viewModel = vm
        // Applies the new view model at once, so a recycled row never briefly shows the previous
        // option.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup): LoyaltyGiftCardViewHolder {
            val binding = ListItemPaymentLoyaltyGiftCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LoyaltyGiftCardViewHolder(binding)
        }
    }
}
