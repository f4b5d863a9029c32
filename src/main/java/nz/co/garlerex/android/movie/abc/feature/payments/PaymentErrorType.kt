/*
 * Declares the payment error type enum, which has no constants.
 */
package nz.co.garlerex.android.movie.abc.feature.payments

enum class PaymentErrorType
