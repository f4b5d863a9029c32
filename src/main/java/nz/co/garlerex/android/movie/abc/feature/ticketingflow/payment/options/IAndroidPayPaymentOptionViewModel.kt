/*
 * Adds nothing to IPaymentOptionViewModel; it only marks the Android Pay option.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

interface IAndroidPayPaymentOptionViewModel : IPaymentOptionViewModel {

}
