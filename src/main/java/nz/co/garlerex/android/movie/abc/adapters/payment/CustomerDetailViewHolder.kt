/*
 * Wraps the customer details layout as a RecyclerView row: the companion create inflates the
 * binding without attaching it, and bind hands it a view model that the layout reads.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import nz.co.garlerex.android.movie.abc.databinding.ListItemCustomerDetailBinding
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel

class CustomerDetailViewHolder private constructor(val binding: ListItemCustomerDetailBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(vm: ICustomerDetailViewModel) {
        binding.viewModel = vm
        // Forces the bindings to run immediately, so a recycled row shows the new customer values
        // straight away.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup): CustomerDetailViewHolder {
            val binding = ListItemCustomerDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CustomerDetailViewHolder(binding)
        }
    }
}
