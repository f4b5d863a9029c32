package nz.co.garlerex.android.movie.mobileApi.models

/**
 * A tab of the concession menu and its items.
 */
data class ConcessionTabEntity(
        val id: String,
        val name: String?,
        val concessionItems: List<ConcessionItemEntity>?
)
