/*
 * Converts an API concession tab into the app model by copying its id and name and handing its
 * concession item list to the injected item mapper. The resulting list is stored as an array.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import com.google.inject.Inject
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionTabEntity
import unnamed.ConcessionTab

internal class ConcessionTabMapperImpl @Inject constructor(
    private val concessionItemMapper: ConcessionItemMapper
) : ConcessionTabMapper {

    override fun map(item: ConcessionTabEntity): ConcessionTab {
        return ConcessionTab().apply {
            Id = item.id
            Name = item.name
            ConcessionItems = concessionItemMapper.mapList(item.concessionItems).toTypedArray()
        }
    }
}
