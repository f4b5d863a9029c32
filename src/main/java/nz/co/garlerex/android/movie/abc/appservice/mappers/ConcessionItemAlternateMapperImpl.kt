/*
 * Builds a ConcessionItemAlternate from a mobile API entity by assigning each field. Also defines
 * toDiscountInfo, which ConcessionItemMapperImpl uses too, turning a ConcessionDiscountEntity into
 * DiscountInfo.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.framework.model.DiscountInfo
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionDiscountEntity
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionItemAlternateEntity
import unnamed.ConcessionItemAlternate

internal class ConcessionItemAlternateMapperImpl : ConcessionItemAlternateMapper {

    /**
     * Flat field copy; the discount, when offered, becomes the item's DiscountInfo.
     */
    override fun map(item: ConcessionItemAlternateEntity): ConcessionItemAlternate {
        return ConcessionItemAlternate().apply {
            Id = item.id
            Description = item.description
            ExtendedDescription = item.extendedDescription
            HOPK = item.hopk
            ShowPrice = item.showPrice
            PriceInCents = item.priceInCents
            RetailPriceInCents = item.retailPriceInCents
            RecognitionPointsCost = item.recognitionPointsCost
            RecognitionMaxQuantity = item.recognitionMaxQuantity
            // With no discount sent, ?. leaves DiscountAvailable null and toDiscountInfo is not
            // called.
            DiscountAvailable = item.discountAvailable?.toDiscountInfo()
            AvailableDeliveryMode = item.availableDeliveryMode
            IsAvailableForInSeatDelivery = item.isAvailableForInSeatDelivery
        }
    }
}

/**
 * Internal, so usable across this module. It copies six fields as sent, with prices staying in
 * cents and points cost unconverted.
 */
internal fun ConcessionDiscountEntity.toDiscountInfo(): DiscountInfo = DiscountInfo().also {
    it.Code = code
    it.DiscountType = discountType
    it.DiscountValue = discountValue
    it.MaxQuantity = maxQuantity
    it.PointsCost = pointsCost
    it.PriceToUseInCents = priceToUseInCents
}
