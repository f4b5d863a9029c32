/*
 * Describes a concession discount; pointsCost and maxQuantity default to zero when omitted.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class ConcessionDiscountEntity(
        val code: String,
        val pointsCost: Double = 0.0,
        val priceToUseInCents: Int,
        val discountType: Int,
        val discountValue: Double,
        val maxQuantity: Int = 0
)
