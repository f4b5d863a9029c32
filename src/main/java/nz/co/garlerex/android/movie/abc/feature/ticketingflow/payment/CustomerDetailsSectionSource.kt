/*
 * Completable source that appends the customer details section to the view model's rows and then
 * completes at once. It adds a heading titled from string resources, then the shared customer
 * detail row.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.selection.SectionHeadingRowViewModel

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

internal class CustomerDetailsSectionSource(private var viewModel: PaymentOptionsListViewModel) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        val heading = SectionHeadingRowViewModel()
        heading.title.set(viewModel.stringResources.getString(R.string.customer_details))
        // The heading goes in before the detail row so the list shows them in that order.
        viewModel.rowModels.add(heading)
        viewModel.rowModels.add(viewModel.customerDetailViewModel)
        emitter.onComplete()
    }
}
