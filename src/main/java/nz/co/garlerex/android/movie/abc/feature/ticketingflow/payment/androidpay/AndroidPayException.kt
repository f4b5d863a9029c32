/*
 * Exception with a required message, exposed through the overridden message property.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.androidpay

class AndroidPayException(override val message: String) : Exception(message)
