/*
 * Opens the app's SQLite database through OrmLite and creates one table per class in TABLES. Both
 * creating the database and upgrading it run the same createTables step. Because that step only
 * adds tables that are missing, it can run again without harm.
 */
package nz.co.garlerex.android.movie.abc.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import nz.co.garlerex.android.movie.abc.db.booking.BookingRecord;
import nz.co.garlerex.android.movie.abc.models.persistent.BookingCollectionStatusDao;
import nz.co.garlerex.android.movie.abc.models.persistent.InAppMessageDao;

/**
 * The app's database: stored bookings, booking collection statuses and in-app messages. Get it with
 * {@code OpenHelperManager.getHelper(context, VistaDbHelper.class)}.
 */
public class VistaDbHelper extends OrmLiteSqliteOpenHelper {

    static final String DATABASE_NAME = "vista.db";
    /**
     * The upgrade callback runs only when this number is raised above the version stored on the
     * device.
     */
    static final int DATABASE_VERSION = 1;

    /**
     * Adding a class here gives existing installs its table on the next upgrade. A table that
     * already exists is left as it is, so columns added to a listed class are not added to it.
     */
    private static final Class<?>[] TABLES = {BookingRecord.class, BookingCollectionStatusDao.class, InAppMessageDao.class};

    public VistaDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        createTables(connectionSource);
    }

    /** Adds the tables an older version lacks; the rows already stored are kept. */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        createTables(connectionSource);
    }

    private static void createTables(ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            // The overridden callbacks declare no checked exceptions, so the failure is rethrown
            // unchecked and the database cannot be opened.
            throw new IllegalStateException("Could not create the database tables", e);
        }
    }
}
