/*
 * Makes the gift card payment option layout a RecyclerView row: create inflates the binding
 * detached from the parent, and bind sets the view model for the layout's expressions.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentGiftCardBinding
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IGiftCardPaymentOptionViewModel

class GiftCardViewHolder private constructor(val binding: ListItemPaymentGiftCardBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(vm: IGiftCardPaymentOptionViewModel) {
        binding.viewModel = vm
        // Evaluates the bindings now instead of on the next frame, so a reused row shows no stale
        // gift card data.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup): GiftCardViewHolder {
            val binding = ListItemPaymentGiftCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GiftCardViewHolder(binding)
        }
    }
}
