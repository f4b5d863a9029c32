package nz.co.garlerex.android.movie.mobileApi.models

/**
 * A group of modifiers; a maximum of null or 0 means no limit.
 */
data class ConcessionModifierGroupEntity(
        val id: String,
        val description: String?,
        val freeQuantity: Int?,
        val maximumQuantity: Int?,
        val minimumQuantity: Int,
        val modifiers: List<ConcessionModifierEntity>?
)
