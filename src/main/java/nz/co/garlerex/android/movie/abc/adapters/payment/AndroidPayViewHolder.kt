/*
 * Turns the Android Pay list-item layout into a RecyclerView row: create inflates it under the
 * parent without attaching it, and bind gives the layout its view model.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentAndroidPayBinding
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IAndroidPayPaymentOptionViewModel

class AndroidPayViewHolder private constructor(val binding: ListItemPaymentAndroidPayBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(vm: IAndroidPayPaymentOptionViewModel) {
        binding.viewModel = vm
        // Runs the pending bindings now rather than on the next frame, so a reused row drops the
        // previous item's values.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup): AndroidPayViewHolder {
            val binding = ListItemPaymentAndroidPayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AndroidPayViewHolder(binding)
        }
    }
}
