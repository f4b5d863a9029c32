/*
 * Holds one booking modifier: a description, a price in cents and a quantity.
 */
package nz.co.garlerex.android.movie.abc.models

data class BookingModifier(val description: String,
                           val priceInCents: Int,
                           val quantity: Int)
