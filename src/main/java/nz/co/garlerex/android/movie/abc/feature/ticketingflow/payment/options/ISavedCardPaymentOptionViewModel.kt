package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import nz.co.garlerex.android.movie.abc.models.WalletCard
import unnamed.bf

interface ISavedCardPaymentOptionViewModel : IPaymentOptionViewModel {
    val brandTintColor: bf<Int>

    /**
     * Sets up this option from the given wallet card.
     */
    fun configure(walletCard: WalletCard)
}
