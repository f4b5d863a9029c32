/*
 * Enumerates three payment-screen section kinds, in declaration order.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

enum class PaymentOptionSection {
  CUSTOMER_DETAILS,
  EXISTING_CARDS,
  PAYMENT_OPTIONS
}
