package nz.co.garlerex.android.movie.abc.appservice.mappers

/**
 * Maps a server entity to the app's model. A missing list maps to an empty one.
 */
interface Mapper<S, D> {
    fun map(item: S): D

    fun mapList(items: List<S>?): List<D> = items?.map { map(it) }.orEmpty()
}
