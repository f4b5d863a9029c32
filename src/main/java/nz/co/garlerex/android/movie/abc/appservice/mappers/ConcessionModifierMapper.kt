/*
 * Contract for converting a single mobile API concession modifier entity into the app model.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.mobileApi.models.ConcessionModifierEntity
import unnamed.ConcessionModifier

interface ConcessionModifierMapper : Mapper<ConcessionModifierEntity, ConcessionModifier>
