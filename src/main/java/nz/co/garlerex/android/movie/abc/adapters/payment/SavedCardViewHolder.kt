package nz.co.garlerex.android.movie.abc.adapters.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentSavedCardBinding
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel
import android.support.v7.widget.RecyclerView

/**
 * Wraps one inflated saved-card payment row for a RecyclerView. The holder can only be built
 * through the companion create, which inflates the binding without attaching it to the parent.
 */
class SavedCardViewHolder private constructor(val binding: ListItemPaymentSavedCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): SavedCardViewHolder {
            val binding = ListItemPaymentSavedCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SavedCardViewHolder(binding)
        }
    }

    fun bind(vm: ISavedCardPaymentOptionViewModel) {
        binding.viewModel = vm
        // Applies the saved-card view model at once rather than on the next frame, so a recycled
        // row drops its old values within this bind.
        binding.executePendingBindings()
    }

}
