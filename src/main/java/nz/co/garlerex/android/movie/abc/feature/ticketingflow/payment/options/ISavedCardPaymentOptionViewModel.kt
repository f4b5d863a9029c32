/*
 * Contract for an option showing a stored wallet card, filled in by configure with a WalletCard.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import nz.co.garlerex.android.movie.abc.models.WalletCard
import android.databinding.ObservableField

interface ISavedCardPaymentOptionViewModel : IPaymentOptionViewModel {
    val brandTintColor: ObservableField<Int>

    fun configure(walletCard: WalletCard)
}
