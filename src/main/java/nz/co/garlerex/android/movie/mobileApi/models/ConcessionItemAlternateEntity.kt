package nz.co.garlerex.android.movie.mobileApi.models

/**
 * A choice of a parent concession item or of a package's child item.
 */
data class ConcessionItemAlternateEntity(
        val id: String,
        val description: String?,
        val extendedDescription: String?,
        val hopk: String?,
        val showPrice: Boolean,
        val priceInCents: Int?,
        val retailPriceInCents: Int?,
        val recognitionPointsCost: Double?,
        val recognitionMaxQuantity: Int?,
        val discountAvailable: ConcessionDiscountEntity?,
        val availableDeliveryMode: Int,
        val isAvailableForInSeatDelivery: Boolean
)
