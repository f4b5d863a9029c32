/*
 * Contract for converting a mobile API concession tab entity into the app's tab model.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.mobileApi.models.ConcessionTabEntity
import unnamed.ConcessionTab

interface ConcessionTabMapper : Mapper<ConcessionTabEntity, ConcessionTab>
