package nz.co.garlerex.android.movie.abc.db.messages

import nz.co.garlerex.android.movie.abc.models.InAppMessage

/**
 * The in-app messages kept on the device, with the ones the user dismissed.
 */
interface InAppMessageStorage {
    fun store(messages: List<InAppMessage>)

    fun load(): List<InAppMessage>

    fun clear(onlyUndismissed: Boolean)

    fun markDismissed(message: InAppMessage)
}
