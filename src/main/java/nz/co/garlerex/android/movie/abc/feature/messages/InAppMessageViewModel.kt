/*
 * Presents one in-app message to data binding and turns user taps into events. bind stores the
 * message and notifies every binding, and the getters read straight from the stored message.
 * action emits the first button and opens its URL in an external browser when it has one, while
 * dismiss emits the message itself.
 */
package nz.co.garlerex.android.movie.abc.feature.messages

import android.databinding.BaseObservable
import com.google.inject.Inject
import io.reactivex.subjects.PublishSubject
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.IColorProviderViewModel
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.models.InAppMessage
import nz.co.garlerex.android.movie.abc.models.InAppMessageButton
import nz.co.garlerex.android.movie.abc.ui.utils.UrlUtils

class InAppMessageViewModel @Inject constructor(
        private val navigationController: NavigationController
) : BaseObservable(), IColorProviderViewModel by Injection.getInjector().getInstance(IColorProviderViewModel::class.java), IInAppMessageViewModel {

    /**
     * Reading any property, or calling action or dismiss, before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inAppMessage: InAppMessage

    /**
     * Publish subjects deliver only to subscribers present at emission time, so events fired
     * before subscribing are lost.
     */
    override val actionEvent: PublishSubject<InAppMessageButton?> = PublishSubject.create()
    override val dismissEvent: PublishSubject<InAppMessage?> = PublishSubject.create()

    override val title: String?
        get() = inAppMessage.title

    override val message: String?
        get() = inAppMessage.message

    override val actionLabel: String?
        get() = inAppMessage.buttons?.firstOrNull()?.text

    override val dismissible: Boolean
        get() = inAppMessage.showDismissButton

    override fun bind(message: InAppMessage) {
        inAppMessage = message
        // Every property is computed from the message, so all bindings are refreshed rather than
        // individual fields.
        notifyChange()
    }

    override fun action() {
        // Only the first button is used; when there are no buttons, or the list is null, nothing
        // is emitted.
        val button = inAppMessage.buttons?.firstOrNull()
        if (button != null) {
            actionEvent.onNext(button)
            // A button with a null or empty URL still emits the action event but opens no browser.
            if (!button.url.isNullOrEmpty()) {
                navigationController.showExternalBrowser(UrlUtils.addHttpSchemeIfMissed(button.url))
            }
        }
    }
    override fun dismiss() {
        dismissEvent.onNext(inAppMessage)
    }
}
