package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.abc.models.InAppMessage
import nz.co.garlerex.android.movie.mobileApi.models.InAppMessageEntity

/**
 * Maps a mobile API in-app message entity to InAppMessage.
 */
interface InAppMessageMapper : Mapper<InAppMessageEntity, InAppMessage>
