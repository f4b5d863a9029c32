package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

/**
 * The payment option row for paying with Masterpass.
 */
interface IMasterpassPaymentOptionViewModel : IPaymentOptionViewModel
