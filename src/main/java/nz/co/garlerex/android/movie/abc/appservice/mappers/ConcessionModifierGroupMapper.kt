/*
 * Contract for converting a mobile API concession modifier group entity into the app's group
 * model.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.mobileApi.models.ConcessionModifierGroupEntity
import unnamed.ConcessionModifierGroup

interface ConcessionModifierGroupMapper : Mapper<ConcessionModifierGroupEntity, ConcessionModifierGroup>
