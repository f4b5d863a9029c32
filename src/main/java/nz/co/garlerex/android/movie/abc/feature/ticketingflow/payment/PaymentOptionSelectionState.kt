/*
 * Pairs the payment option chosen before a change with the one chosen after; either may be null.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel

/**
 * As a data class, two states are equal when both selections compare equal.
 */
data class PaymentOptionSelectionState(
        val previousSelection: IPaymentOptionViewModel?,
        val currentSelection: IPaymentOptionViewModel?
)
