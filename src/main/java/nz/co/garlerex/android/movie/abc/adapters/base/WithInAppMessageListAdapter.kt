package nz.co.garlerex.android.movie.abc.adapters.base

import android.view.ViewGroup
import nz.co.garlerex.android.movie.abc.adapters.viewholders.InAppMessageViewHolder
import nz.co.garlerex.android.movie.abc.models.InAppMessage
import android.support.v7.widget.RecyclerView

/**
 * An [FilterableListAdapter] that can display [InAppMessage] items in the list. The [InAppMessage] items can be shown  in the
 * [RecyclerView] as normal list items. To display messages within a list, supply the [InAppMessage] items via [setInAppMessages].
 *
 * @param T The type of the model supported by this adapter.
 * @param VH The type of the ViewHolder supported by this adapter.
 */
abstract class WithInAppMessageListAdapter<T, VH : RecyclerView.ViewHolder?> :
    FilterableListAdapter<T, RecyclerView.ViewHolder>(), InAppMessageViewHolder.Listener {
    /**
     * Keys are adapter positions, with messages counted in. Entries are inserted in
     * preferredPosition order.
     */
    private val messageConfigurations = LinkedHashMap<Int, MessageConfiguration>()

    /**
     * A listener that will be notified when an [InAppMessage] displayed in the list is dismissed by a user.
     */
    var dismissMessageListener: OnMessageDismissedListener? = null

    override fun getItemCount(): Int {
        return super.getItemCount() + messageConfigurations.size
    }

    final override fun getItemId(position: Int): Long {
        val messageConfiguration = findMessageConfiguration(position)
        return if (messageConfiguration != null) {
            // As we need to provide some ID, we will make a fake ID from the messages's ID.
            ("message_" + messageConfiguration.message.id).hashCode().toLong()
        } else {
            getRealItemId(position)
        }
    }

    override fun getItem(position: Int): T {
        if (findMessageConfiguration(position) != null) {
            throw IllegalArgumentException("Item at position $position is Message and should not be requested")
        }
        // Converts an adapter position to a list position. With messages at 0 and 3, position 5
        // maps to list item 3.
        return super.getItem(position - countMessagesBefore(position))
    }

    override fun onListPreparationFinished() {
        // Placements depend on the current list size, so they are rebuilt after every list change.
        // toList() copies the values first, because buildMessagesMap clears the map they come
        // from.
        buildMessagesMap(messageConfigurations.values.toList())
        super.onListPreparationFinished()
    }

    override fun getItemViewType(position: Int): Int {
        return if (findMessageConfiguration(position) != null) TYPE_MESSAGE else super.getItemViewType(position)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_MESSAGE) {
            InAppMessageViewHolder.create(parent, this)
        } else {
            onCreateItemViewHolder(parent, viewType)
        }
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InAppMessageViewHolder) {
            val messageConfig = findMessageConfiguration(position)
            if (messageConfig != null) {
                holder.bind(messageConfig.message)
            }
        } else {
            onBindItemViewHolder(holder as VH, position)
        }
    }

    /**
     * Creates a [RecyclerView.ViewHolder] for a list item.
     */
    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    /**
     * Binds data to the [RecyclerView.ViewHolder] for a list item.
     */
    abstract fun onBindItemViewHolder(holder: VH, position: Int)

    /**
     * Returns the actual ID for the item at the position.
     */
    abstract fun getRealItemId(position: Int): Long

    /**
     * Provides a list of messages to display.
     */
    fun setInAppMessages(messages: List<MessageConfiguration>) {
        buildMessagesMap(messages)
        // Adding or moving a message shifts the position of every later item, so the whole list is
        // refreshed.
        notifyDataSetChanged()
    }

    override fun onMessageDismissed(message: InAppMessage) {
        dismissMessageListener?.onMessageDismissed(message)
    }

    /**
     * Constructs [messageConfigurations].
     */
    private fun buildMessagesMap(messages: Collection<MessageConfiguration>) {
        messageConfigurations.clear()
        val listSize = super.getItemCount()
        // Sorting lets the map size count the messages already placed ahead of this one. Example: with 2
        // list items and preferred positions 0, 5 and 9, the keys become 0, 3 and 4. A message
        // takes its preferred slot only when that slot falls inside the list as grown so far. Two
        // messages with the same in-range preferred position get the same key, so only the later
        // one is kept.
        val messagesSorted = messages.sortedBy { it.preferredPosition }

        // for messages in the list, the map size is used to get the message position inside the list.
        messagesSorted.forEach { messageConfig ->

            // If the position is greater than number of items in the list, the message should be shown
            // AFTER all items, i.e. at the end of the list
            if (messageConfig.preferredPosition < listSize + messageConfigurations.size) {
                messageConfigurations[messageConfig.preferredPosition] = messageConfig
            } else {
                messageConfigurations[listSize + messageConfigurations.size] = messageConfig
            }
        }
    }

    /**
     * Calculates the number of messages that should be listed before the given [position].
     */
    private fun countMessagesBefore(position: Int) = messageConfigurations.count { it.key < position }

    /**
     * Finds the nearest message placed before the given [position] of the element.
     * @return [MessageConfiguration] of the nearest message before the given [position] or null if there is no such message.
     */
    private fun findNearestMessage(position: Int): MessageConfiguration? =
        messageConfigurations.keys
            .filter { it < position }
            .sorted()
            .lastOrNull()
            ?.let { messageConfigurations[it] }

    /**
     * Finds the [MessageConfiguration] using given [position] of the element.
     * @return message configuration if there is a message for the given [position] or null if there is no such message.
     */
    private fun findMessageConfiguration(position: Int): MessageConfiguration? = messageConfigurations[position]

    interface OnMessageDismissedListener {
        /**
         * Notifies that an [InAppMessage] was dismissed by a user.
         */
        fun onMessageDismissed(message: InAppMessage)
    }

    /**
     * Contains information about the [InAppMessage]: its content and the position in list to display at.
     *
     * @param message The message to display.
     * @param preferredPosition The item position to display the [message] at, or at the end of the list if the position is out of range.
     */
    data class MessageConfiguration(val message: InAppMessage, val preferredPosition: Int)

    companion object {
        /**
         * Subclass view types must never use this value, or their rows would be created as message
         * holders.
         */
        private const val TYPE_MESSAGE = -112
    }
}
