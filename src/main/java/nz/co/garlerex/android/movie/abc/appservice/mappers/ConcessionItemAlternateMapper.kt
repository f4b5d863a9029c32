package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.mobileApi.models.ConcessionItemAlternateEntity
import unnamed.ConcessionItemAlternate

/**
 * Maps a mobile API concession alternate entity to ConcessionItemAlternate.
 */
interface ConcessionItemAlternateMapper : Mapper<ConcessionItemAlternateEntity, ConcessionItemAlternate>
