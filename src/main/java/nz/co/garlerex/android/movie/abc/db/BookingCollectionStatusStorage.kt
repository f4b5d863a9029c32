/*
 * Declares saving, loading and removing a collection status keyed by booking id and cinema id.
 */
package nz.co.garlerex.android.movie.abc.db

import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus

interface BookingCollectionStatusStorage {

    fun store(status: BookingCollectionStatus)

    fun load(bookingId: String, cinemaId: String): BookingCollectionStatus?

    fun remove(bookingId: String, cinemaId: String)
}
