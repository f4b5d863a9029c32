/*
 * ORMLite row in in_app_messages keyed by a non-null id, storing a message's raw JSON, its version
 * string, a dismissed flag and an optional end time.
 */
package nz.co.garlerex.android.movie.abc.models.persistent

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import org.joda.time.DateTime

@DatabaseTable(tableName = "in_app_messages")
class InAppMessageDao {

    @DatabaseField(canBeNull = false, id = true)
    lateinit var id: String

    @DatabaseField
    var jsonData : String? = null

    @DatabaseField
    var version: String? = null

    @DatabaseField
    var dismissed: Boolean = false

    /**
     * Persisted through ORMLite's Joda DateTime data type and may be null.
     */
    @DatabaseField(dataType = DataType.DATE_TIME)
    var effectiveTo: DateTime? = null
}
