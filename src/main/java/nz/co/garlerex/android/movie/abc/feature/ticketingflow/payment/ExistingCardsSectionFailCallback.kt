/*
 * Failure path for loading saved cards. On any ServiceError it shows the
 * payment_options_gift_card_loading_failed message through the parent view model's error presenter
 * and adds no rows.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.ServiceError

import org.jdeferred.FailCallback

internal class ExistingCardsSectionFailCallback(private var parent: ExistingCardsSubscribe) : FailCallback<ServiceError> {
    override fun onFail(error: ServiceError) {
        parent.viewModel.errorPresenter.showError(R.string.payment_options_gift_card_loading_failed)
    }
}
