package nz.co.garlerex.android.movie.mobileApi.models

/**
 * A concession item listed under a tab, with its alternates, modifier groups or package items.
 */
data class ConcessionItemEntity(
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
        val isAvailableForInSeatDelivery: Boolean,
        val alternateItems: List<ConcessionItemAlternateEntity>?,
        val modifierGroups: List<ConcessionModifierGroupEntity>?,
        val packageChildItems: List<ConcessionPackageChildItemEntity>?
)
