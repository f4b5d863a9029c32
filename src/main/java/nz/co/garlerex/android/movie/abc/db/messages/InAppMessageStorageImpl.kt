/*
 * Persists in-app messages in a database table through an ORMLite DAO keyed by message id, and
 * reads back the ones still worth showing. store upserts each message, keeping its version and
 * expiry in their own columns next to the full JSON; load filters on those columns and then parses
 * the JSON; markDismissed and clear change the dismissed flag or delete rows. A SQLException in
 * any method is logged and swallowed, so callers get an empty or partial result rather than an
 * error.
 */
package nz.co.garlerex.android.movie.abc.db.messages

import com.google.inject.Inject
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UpgradeSettings
import nz.co.garlerex.android.movie.abc.db.VistaDbHelper
import nz.co.garlerex.android.movie.abc.feature.upgrades.Version
import nz.co.garlerex.android.movie.abc.models.InAppMessage
import nz.co.garlerex.android.movie.abc.models.persistent.InAppMessageDao
import nz.co.garlerex.android.movie.mobileApi.json.Json
import timber.log.Timber

class InAppMessageStorageImpl @Inject @Throws(SQLException::class) constructor(
        dbHelper: VistaDbHelper,
        private val upgradeSettings: UpgradeSettings
) : InAppMessageStorage {
    /**
     * Parsed once, on first use in load, and cached for the life of this instance.
     */
    private val currentVersion: Version by lazy {
        Version.parse(upgradeSettings.getCurrentVersion())
    }

    /**
     * Obtained during construction; a failure here is why the constructor declares SQLException.
     */
    private val messageDao: Dao<InAppMessageDao, String> = dbHelper.getDao(InAppMessageDao::class.java)

    override fun store(messages: List<InAppMessage>) {
        try {
            for (inAppMessage in messages) {
                val dao = messageDao.queryForId(inAppMessage.id)

                // An existing row keeps its dismissed flag, so storing a message again does not
                // bring back one the user dismissed.
                if (dao != null) {
                    dao.version = inAppMessage.version?.toString()
                    dao.effectiveTo = inAppMessage.effectiveTo
                    dao.jsonData = Json.serialize(inAppMessage)

                    // update messageDao
                    messageDao.update(dao)
                } else {
                    // insert
                    val newDao = InAppMessageDao()
                    newDao.id = inAppMessage.id
                    newDao.version = inAppMessage.version?.toString()
                    newDao.effectiveTo = inAppMessage.effectiveTo
                    newDao.dismissed = false
                    newDao.jsonData = Json.serialize(inAppMessage)
                    messageDao.create(newDao)
                }
            }
        } catch (e: SQLException) {
            // An exception stops the loop, so messages before the failing one stay written and
            // later ones are skipped.
            Timber.e(e, "Exception during saving In-app messages")
        }

    }

    override fun load(): List<InAppMessage> {
        val result = ArrayList<InAppMessage>()
        try {
            val allDaos = messageDao.queryForAll()

            val notDismissedDaos = ArrayList<InAppMessageDao>()

            for (dao in allDaos) {
                if (!dao.dismissed) {
                    val messageVersion = Version.parse(dao.version)
                    // A null expiry counts as effective; otherwise the message is kept only while
                    // its end time is still ahead of now.
                    val isMessageEffective = dao.effectiveTo?.isAfterNow != false;

                    // keep messages whose version is equal to or newer than the current version
                    if (currentVersion <= messageVersion && isMessageEffective) {
                        notDismissedDaos.add(dao)
                    }
                }
            }

            // deserialize InAppMessageDao's json data back to InAppMessage objects
            for (dao in notDismissedDaos) {
                result.add(Json.parse(dao.jsonData, InAppMessage::class.java))
            }

        } catch (e: SQLException) {
            Timber.e(e, "Exception during loading In-app messages")
        }

        return result
    }

    override fun clear(onlyUndismissed: Boolean) {
        try {
            val deleteBuilder = messageDao.deleteBuilder()
            if (onlyUndismissed) {
                // The column name must match the stored field; without this condition the delete
                // builder removes every row.
                deleteBuilder.where().eq("dismissed", false)
            }

            val delQuery = deleteBuilder.prepare()
            messageDao.delete(delQuery)
        } catch (e: SQLException) {
            Timber.e(e, "Exception during clearing In-app messages")
        }
    }

    override fun markDismissed(message: InAppMessage) {
        try {
            // An unknown id yields null and the call does nothing.
            val dao = messageDao.queryForId(message.id)

            if (dao != null) {
                dao.dismissed = true
                messageDao.update(dao)
            }
        } catch (e: SQLException) {
            Timber.e(e, "Exception during marking $message dismissed")
        }
    }

}
