/*
 * Contract for converting a mobile API concession package child item entity into its app model.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.mobileApi.models.ConcessionPackageChildItemEntity
import unnamed.ConcessionPackageChildItem

interface ConcessionPackageChildItemMapper : Mapper<ConcessionPackageChildItemEntity, ConcessionPackageChildItem>
