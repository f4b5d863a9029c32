/*
 * ORMLite row in booking_collection_statuses keyed by booking id, holding the booking's cinema, an
 * optional pick-up number and whether it was dismissed.
 */
package nz.co.garlerex.android.movie.abc.models.persistent

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "booking_collection_statuses")
class BookingCollectionStatusDao {

    /**
     * Primary key; it must be assigned before the row is saved.
     */
    @DatabaseField(id = true, canBeNull = false)
    lateinit var bookingId: String

    @DatabaseField(canBeNull = false)
    var cinemaId: String = ""

    @DatabaseField(canBeNull = true)
    var pickUpNumber: String? = null

    @DatabaseField
    var dismissed: Boolean = false
}
