/*
 * Builds the saved-card section once the wallet cards load. It appends a heading row, then one
 * saved-card option row per card, to the parent view model's rows in card order.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.selection.SectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.models.WalletCard

import org.jdeferred.DoneCallback

internal class ExistingCardsSectionDoneCallback(private var parent: ExistingCardsSubscribe) : DoneCallback<List<WalletCard>> {
    override fun onDone(walletCards: List<WalletCard>) {
        // An empty list adds neither the heading nor any rows, so no empty section appears.
        if (!walletCards.isEmpty()) {
            val heading = SectionHeadingRowViewModel()
            heading.title.set(parent.viewModel.stringResources.getString(R.string.payment_mobile_select_saved_card))
            parent.viewModel.rowModels.add(heading)
        }

        for (walletCard in walletCards) {
            // Each card gets its own instance from the injector, configured with that card before
            // it is added.
            val viewModel = Injection.getInjector().getInstance(ISavedCardPaymentOptionViewModel::class.java)
            viewModel.configure(walletCard)
            parent.viewModel.rowModels.add(viewModel)
        }
    }
}
