/*
 * Converts one API concession modifier into the app model by copying its four fields directly,
 * with no nested mapping and no injected dependencies.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.mobileApi.models.ConcessionModifierEntity
import unnamed.ConcessionModifier

internal class ConcessionModifierMapperImpl : ConcessionModifierMapper {

    override fun map(item: ConcessionModifierEntity): ConcessionModifier {
        return ConcessionModifier().apply {
            Id = item.id
            Description = item.description
            // The price stays in cents, because no unit conversion happens here.
            PriceInCents = item.priceInCents
            Quantity = item.quantity
        }
    }
}
