package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.mobileApi.models.ConcessionItemEntity
import unnamed.ConcessionItem

/**
 * Maps a mobile API concession item entity to ConcessionItem.
 */
interface ConcessionItemMapper : Mapper<ConcessionItemEntity, ConcessionItem>
