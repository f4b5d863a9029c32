/*
 * Contract for a view model that shows one in-app message. bind supplies the message, the
 * read-only properties expose it for display, and action and dismiss respond to user input by
 * emitting on the two subjects.
 */
package nz.co.garlerex.android.movie.abc.feature.messages

import io.reactivex.subjects.Subject
import nz.co.garlerex.android.movie.abc.feature.IColorProviderViewModel
import nz.co.garlerex.android.movie.abc.models.InAppMessage
import nz.co.garlerex.android.movie.abc.models.InAppMessageButton

interface IInAppMessageViewModel : IColorProviderViewModel {
    fun bind(message: InAppMessage)

    fun action()
    fun dismiss()

    val actionEvent: Subject<InAppMessageButton?>
    val dismissEvent: Subject<InAppMessage?>

    val title: String?
    val message: String?
    val actionLabel: String?
    val dismissible: Boolean
}
