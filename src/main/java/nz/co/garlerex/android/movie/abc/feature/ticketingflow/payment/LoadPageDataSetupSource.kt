/*
 * Completable step that builds and appends the payment options section, then binds selection
 * events, and completes synchronously.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource

internal class LoadPageDataSetupSource(private var viewModel: PaymentOptionsListViewModel) : CompletableSource {

    override fun subscribe(observer: CompletableObserver) {
        viewModel.setupAndAppendPaymentOptionsSection()
        // Binding runs only after the section has been appended.
        viewModel.bindSelectionEvents()
        observer.onComplete()
    }
}
