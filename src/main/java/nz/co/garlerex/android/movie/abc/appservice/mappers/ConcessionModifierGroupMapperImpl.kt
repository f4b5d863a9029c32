/*
 * Converts an API concession modifier group into the app model. The id, description and quantity
 * limits are copied directly, and its modifiers are handed to the injected modifier mapper.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import com.google.inject.Inject
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionModifierGroupEntity
import unnamed.ConcessionModifierGroup

internal class ConcessionModifierGroupMapperImpl @Inject constructor(
    private val concessionModifierMapper: ConcessionModifierMapper
) : ConcessionModifierGroupMapper {

    override fun map(item: ConcessionModifierGroupEntity): ConcessionModifierGroup {
        return ConcessionModifierGroup().apply {
            Id = item.id
            Description = item.description
            FreeQuantity = item.freeQuantity
            MaximumQuantity = item.maximumQuantity
            MinimumQuantity = item.minimumQuantity
            // The target field is an array, so the list returned by mapList is converted with
            // toTypedArray.
            Modifiers = concessionModifierMapper.mapList(item.modifiers).toTypedArray()
        }
    }
}
