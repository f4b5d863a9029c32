package nz.co.garlerex.android.movie.mobileApi.models

/**
 * An item of a concession package and the alternates it can be chosen from.
 */
data class ConcessionPackageChildItemEntity(
        val id: String,
        val alternateItems: List<ConcessionItemAlternateEntity>?,
        val description: String?,
        val descriptionAlt: String?,
        val extendedDescription: String?,
        val extendedDescriptionAlt: String?,
        val headOfficeItemCode: String?,
        val packageKey: String?,
        val quantity: Int
)
