/*
 * Declares read and write access to a saved film id.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data

 interface OrderStateStorage {
    var filmId: String?
}
