/*
 * Completable step that restores the view model from the saved Bundle, which may be null. It
 * completes synchronously once restoreInstanceState returns.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import android.os.Bundle

import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource

internal class LoadPageDataRestoreSource(
        private var viewModel: PaymentOptionsListViewModel,
        private var savedInstanceState: Bundle?
): CompletableSource {
    override fun subscribe(observer: CompletableObserver) {
        viewModel.restoreInstanceState(savedInstanceState)
        observer.onComplete()
    }
}
