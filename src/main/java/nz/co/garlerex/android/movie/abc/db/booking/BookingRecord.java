package nz.co.garlerex.android.movie.abc.db.booking;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.joda.time.DateTime;

/** A stored booking: the booking itself as JSON, with the columns it is looked up by. */
@DatabaseTable(tableName = "bookings")
public class BookingRecord {

    public static final String COLUMN_LOYALTY_MEMBER_ID = "loyaltyMemberId";
    public static final String COLUMN_SESSION_END_TIME = "sessionEndTime";

    @DatabaseField(id = true, canBeNull = false)
    public String vistaBookingId;

    /** Null for a booking made without signing in. */
    @DatabaseField(columnName = COLUMN_LOYALTY_MEMBER_ID)
    public String loyaltyMemberId;

    /** When the booking's last session ends; null when it has no session. */
    @DatabaseField(columnName = COLUMN_SESSION_END_TIME, dataType = DataType.DATE_TIME)
    public DateTime sessionEndTime;

    @DatabaseField(dataType = DataType.LONG_STRING)
    public String jsonData;
}
