/*
 * Maps a concession item entity, using toDiscountInfo for its discount and handing its three
 * nested lists to three injected mappers.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import com.google.inject.Inject
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionItemEntity
import unnamed.ConcessionItem

/**
 * Guice supplies the three nested mappers through this constructor.
 */
internal class ConcessionItemMapperImpl @Inject constructor(
    private val concessionItemAlternateMapper: ConcessionItemAlternateMapper,
    private val concessionModifierGroupMapper: ConcessionModifierGroupMapper,
    private val concessionPackageChildItemMapper: ConcessionPackageChildItemMapper
) : ConcessionItemMapper {

    /**
     * The item's own fields are copied; its alternates, modifier groups and package items go
     * through their mappers into arrays.
     */
    override fun map(item: ConcessionItemEntity): ConcessionItem {
        return ConcessionItem().apply {
            Id = item.id
            Description = item.description
            ExtendedDescription = item.extendedDescription
            HOPK = item.hopk
            ShowPrice = item.showPrice
            PriceInCents = item.priceInCents
            RetailPriceInCents = item.retailPriceInCents
            RecognitionPointsCost = item.recognitionPointsCost
            RecognitionMaxQuantity = item.recognitionMaxQuantity
            DiscountAvailable = item.discountAvailable?.toDiscountInfo()
            AvailableDeliveryMode = item.availableDeliveryMode
            IsAvailableForInSeatDelivery = item.isAvailableForInSeatDelivery
            // mapList turns a null list into an empty one, so these arrays are never null. An
            // entity without alternates gets a zero-length AlternateItems.
            AlternateItems = concessionItemAlternateMapper.mapList(item.alternateItems).toTypedArray()
            ModifierGroups = concessionModifierGroupMapper.mapList(item.modifierGroups).toTypedArray()
            PackageChildItems = concessionPackageChildItemMapper.mapList(item.packageChildItems).toTypedArray()
        }
    }
}
