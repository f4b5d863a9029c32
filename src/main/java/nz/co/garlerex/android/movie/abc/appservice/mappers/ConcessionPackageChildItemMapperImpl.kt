/*
 * Converts an API concession package child item into the app model. The id, both description
 * fields, both extended description fields, head office item code, package key and quantity are
 * copied unchanged, and the nested alternate items are handed to the injected alternate-item
 * mapper.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import com.google.inject.Inject
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionPackageChildItemEntity
import unnamed.ConcessionPackageChildItem

internal class ConcessionPackageChildItemMapperImpl @Inject constructor(
    private val concessionItemAlternateMapper: ConcessionItemAlternateMapper
) : ConcessionPackageChildItemMapper {

    override fun map(item: ConcessionPackageChildItemEntity): ConcessionPackageChildItem {
        return ConcessionPackageChildItem().apply {
            Id = item.id
            // Alternate items go through mapList and are stored as an array, because the target
            // field is an array type.
            AlternateItems = concessionItemAlternateMapper.mapList(item.alternateItems).toTypedArray()
            Description = item.description
            DescriptionAlt = item.descriptionAlt
            ExtendedDescription = item.extendedDescription
            ExtendedDescriptionAlt = item.extendedDescriptionAlt
            HeadOfficeItemCode = item.headOfficeItemCode
            PackageKey = item.packageKey
            Quantity = item.quantity
        }
    }
}
