package nz.co.garlerex.android.movie.abc.db;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.j256.ormlite.dao.Dao;

import org.joda.time.DateTime;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.db.booking.BookingRecord;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Session;
import timber.log.Timber;

/**
 * Keeps the bookings on the device, one row per booking id. A database failure is logged and the
 * call does nothing (or finds nothing).
 */
@Singleton
public class BookingStorage {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, (JsonSerializer<DateTime>) (src, type, context) -> new JsonPrimitive(src.toString()))
            .registerTypeAdapter(DateTime.class, (JsonDeserializer<DateTime>) (json, type, context) -> DateTime.parse(json.getAsString()))
            .create();

    private final Dao<BookingRecord, String> dao;

    @Inject
    public BookingStorage(VistaDbHelper dbHelper) throws SQLException {
        dao = dbHelper.getDao(BookingRecord.class);
    }

    /** Stores the bookings, each in place of the stored booking with the same id. */
    public void store(List<Booking> bookings) {
        try {
            for (Booking booking : bookings) {
                if (booking.vistaBookingId != null) {
                    dao.createOrUpdate(toRecord(booking));
                }
            }
        } catch (SQLException e) {
            Timber.e(e, "Could not store bookings");
        }
    }

    /** The stored booking with that id, or null. */
    public Booking loadBookingDetailsForId(String vistaBookingId) {
        try {
            BookingRecord record = dao.queryForId(vistaBookingId);
            return record == null ? null : fromRecord(record);
        } catch (SQLException e) {
            Timber.e(e, "Could not load booking %s", vistaBookingId);
            return null;
        }
    }

    public List<Booking> loadBookings() {
        List<Booking> bookings = new ArrayList<>();
        try {
            for (BookingRecord record : dao.queryForAll()) {
                bookings.add(fromRecord(record));
            }
        } catch (SQLException e) {
            Timber.e(e, "Could not load bookings");
        }
        return bookings;
    }

    /**
     * Deletes the member's bookings (those made without signing in for a null member); with
     * {@code onlyFutureBookings}, only those whose sessions have not ended yet.
     */
    public void deleteMemberBookings(String memberId, boolean onlyFutureBookings) {
        try {
            List<BookingRecord> records = memberId == null
                    ? dao.queryBuilder().where().isNull(BookingRecord.COLUMN_LOYALTY_MEMBER_ID).query()
                    : dao.queryForEq(BookingRecord.COLUMN_LOYALTY_MEMBER_ID, memberId);
            for (BookingRecord record : records) {
                if (!onlyFutureBookings || (record.sessionEndTime != null && record.sessionEndTime.isAfterNow())) {
                    dao.deleteById(record.vistaBookingId);
                }
            }
        } catch (SQLException e) {
            Timber.e(e, "Could not delete the bookings of member %s", memberId);
        }
    }

    static BookingRecord toRecord(Booking booking) {
        BookingRecord record = new BookingRecord();
        record.vistaBookingId = booking.vistaBookingId;
        record.loyaltyMemberId = booking.loyaltyMemberId;
        record.sessionEndTime = sessionEndTime(booking);
        record.jsonData = GSON.toJson(booking);
        return record;
    }

    static Booking fromRecord(BookingRecord record) {
        return GSON.fromJson(record.jsonData, Booking.class);
    }

    /** When the booking's last session ends (its start when the end is not known); null without sessions. */
    private static DateTime sessionEndTime(Booking booking) {
        DateTime end = null;
        for (Session session : booking.sessions) {
            DateTime time = session.getEndTime() != null ? session.getEndTime() : session.getShowtime();
            if (time != null && (end == null || time.isAfter(end))) {
                end = time;
            }
        }
        return end;
    }
}
