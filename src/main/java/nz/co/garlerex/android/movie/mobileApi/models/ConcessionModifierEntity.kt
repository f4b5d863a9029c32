package nz.co.garlerex.android.movie.mobileApi.models

/**
 * A modifier of a concession item; the price is per unit, in cents.
 */
data class ConcessionModifierEntity(
        val id: String,
        val description: String?,
        val priceInCents: Int?,
        val quantity: Int
)
