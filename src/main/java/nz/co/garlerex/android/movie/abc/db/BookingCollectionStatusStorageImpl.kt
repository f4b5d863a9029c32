/*
 * Persists booking collection statuses in an ORMLite table, where the booking id and cinema id
 * together identify a row. Store works as an upsert: it looks up the matching row, then either
 * updates it in place or creates a new one. Load turns the first matching row into the model, and
 * remove deletes the matching rows. Every lookup and delete goes through the shared where helper,
 * so all three use the same two-column match.
 */
package nz.co.garlerex.android.movie.abc.db

import com.google.inject.Inject
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.StatementBuilder
import java.sql.SQLException
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus
import nz.co.garlerex.android.movie.abc.models.persistent.BookingCollectionStatusDao
import timber.log.Timber

class BookingCollectionStatusStorageImpl @Inject constructor(dbHelper: VistaDbHelper): BookingCollectionStatusStorage {
    /**
     * The DAO is built once at construction from the helper and is shared by every operation.
     */
    private val bookingStatusDao: Dao<BookingCollectionStatusDao, String>

    init {
        bookingStatusDao = dbHelper.getDao(BookingCollectionStatusDao::class.java)
    }

    override fun store(status: BookingCollectionStatus) {
        try {
            val existingStatus = queryStatus(status.bookingId, status.cinemaId)
            // Updating the found row keeps one row per booking and cinema pair instead of adding
            // duplicates.
            if (existingStatus != null) {
                existingStatus.cinemaId = status.cinemaId
                existingStatus.dismissed = status.dismissed
                existingStatus.pickUpNumber = status.pickUpNumber
                bookingStatusDao.update(existingStatus)
            } else {
                val daoStatus = BookingCollectionStatusDao().apply {
                    this.bookingId = status.bookingId
                    this.cinemaId = status.cinemaId
                    this.dismissed = status.dismissed
                    this.pickUpNumber = status.pickUpNumber
                }
                bookingStatusDao.create(daoStatus)
            }
        } catch (e: SQLException) {
            Timber.d(e, "Exception during saving In-app messages")
        }
    }

    override fun load(bookingId: String, cinemaId: String): BookingCollectionStatus? {
        val statusDao = queryStatus(bookingId, cinemaId)
        // Null when no row matches, so callers must handle an unknown booking.
        return if (statusDao != null) BookingCollectionStatus(statusDao.bookingId, statusDao.cinemaId, statusDao.dismissed, statusDao.pickUpNumber) else null
    }

    override fun remove(bookingId: String, cinemaId: String) {
        val stmt = bookingStatusDao.deleteBuilder()
        stmt.where(bookingId, cinemaId)
        // Removes every row with both ids, and doing nothing when none match.
        stmt.delete()
    }

    private fun queryStatus(bookingId: String, cinemaId: String): BookingCollectionStatusDao? {
        val stmt = bookingStatusDao.queryBuilder()
        stmt.where(bookingId, cinemaId)
        // queryForFirst returns the first match, or null when there is none.
        return stmt.queryForFirst()
    }

    // Restricts the statement to the row matching both booking and cinema id
    private fun <T, ID> StatementBuilder<T, ID>.where(bookingId: String, cinemaId: String) {
        val where = where()
        where.and(
                where.eq("bookingId", bookingId),
                where.eq("cinemaId", cinemaId)
        )
    }
}
