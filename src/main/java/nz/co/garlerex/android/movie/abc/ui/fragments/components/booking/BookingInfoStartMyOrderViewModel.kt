/*
 * Drives a popover that offers to start an order for a booking and later shows its pickup number.
 * setup checks the feature setting and the cinema id, then loads the collection status
 * asynchronously and passes it to refresh, which decides whether the offer, the pickup status or
 * nothing is shown. action requests the order; on success pendingRefresh hides the content, waits,
 * refreshes and emits actionSucceedEvent, while failures become a message on actionFailedEvent.
 * dismiss hides the popover and stores the status as dismissed. setup must come before action or
 * dismiss, because both read the lateinit booking.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.databinding.ObservableBoolean
import android.os.Handler

import com.android.volley.VolleyError
import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.IColorProviderViewModel
import nz.co.garlerex.android.movie.abc.feature.application.IntegerResources
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.ui.fragments.components.info.InfoPopoverViewModel

import org.jdeferred.AlwaysCallback
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class BookingInfoStartMyOrderViewModel @Inject constructor(private val stringResources: StringResources,
                                                           private val integerResources: IntegerResources,
                                                           private val bookingCollectionService: IBookingCollectionService,
                                                           private val ticketingSettings: TicketingSettings)
    : InfoPopoverViewModel<BookingCollectionStatus>(), IColorProviderViewModel by Injection.getInjector().getInstance(IColorProviderViewModel::class.java), IBookingInfoStartMyOrderViewModel {
    private lateinit var booking: Booking
    private var collectionStatus: BookingCollectionStatus? = null

    override val contentVisible: ObservableBoolean = ObservableBoolean(true)
    override val actionSucceedEvent: PublishSubject<BookingCollectionStatus> = PublishSubject.create()
    override val actionFailedEvent: PublishSubject<String> = PublishSubject.create()
    override val visibilityChangedEvent: Subject<Boolean> = PublishSubject.create()

    init {
        // Starts hidden, so nothing shows until a loaded status decides otherwise.
        visible.set(false)
    }

    override fun setup(booking: Booking) {
        this.booking = booking
        if (!ticketingSettings.isStartMyOrderEnabled) {
            visible.set(false)
        } else {
            val cinemaId = booking.cinema?.id
            if (cinemaId.isNullOrEmpty()) {
                visible.set(false)
            } else {
                // Visibility is left unchanged until this asynchronous result reaches refresh; no
                // failure callback is attached here, so a failed lookup changes nothing.
                bookingCollectionService.getCollectionStatus(this.booking).then(DoneCallback { refresh(it) })
            }
        }
    }

    override fun refresh(collectionStatus: BookingCollectionStatus?) {
        this.collectionStatus = collectionStatus

        // A missing status, or one without a pickup number, offers to start the order; a dismissed
        // status hides the popover; otherwise the pickup number is shown.
        if (collectionStatus == null) {
            showStartMyOrder()
        } else if (collectionStatus.dismissed) {
            visible.set(false)
        } else if (collectionStatus.pickUpNumber.isNullOrEmpty()) {
            showStartMyOrder()
        } else {
            showExistingBookingStatus()
        }
    }

    override fun action() {
        // The progress flag stays set until the always callback clears it, which happens after
        // both success and failure.
        activityInProgress.set(true)

        bookingCollectionService.requestStartMyOrder(booking)
                .then(DoneCallback { pendingRefresh(it) })
                .fail(FailCallback { parseError(it) })
                .always(AlwaysCallback { state, result, reject ->
                    activityInProgress.set(false)
                })
    }

    private fun parseError(e: Throwable) {
        // Only a Volley error classified as a network failure gets the connectivity message; every
        // other error gets the generic one.
        val msg = if (e is VolleyError && TaskSuccessState.from(e) == TaskSuccessState.FailedNetworkError) {
            stringResources.getString(R.string.requires_network_connectivity_title)
        } else {
            stringResources.getString(R.string.unable_to_complete_request)
        }
        actionFailedEvent.onNext(msg)
    }

    override fun dismiss() {
        visible.set(false)

        // When no status has been loaded yet, a new one is built from the booking's ids, with an
        // empty cinema id if the booking has none, so the dismissal can still be stored.
        val collectionStatus = collectionStatus ?: BookingCollectionStatus(booking.vistaBookingId, booking.cinema?.id ?: "", true, null)
        collectionStatus.dismissed = true
        bookingCollectionService.updateCollectionStatus(collectionStatus)

        visibilityChangedEvent.onNext(false)
    }

    private fun pendingRefresh(collectionStatus: BookingCollectionStatus) {
        contentVisible.set(false)

        // The handler posts to the looper of the thread running this callback, and the delay is
        // the platform's medium animation time. The content stays hidden until the delayed refresh
        // and success event have run.
        val handler = Handler()
        val delay = integerResources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        handler.postDelayed({
            refresh(collectionStatus)
            actionSucceedEvent.onNext(collectionStatus)

            contentVisible.set(true)
        }, delay)
    }

    private fun showStartMyOrder() {
        // Concession-only bookings never get the offer, and their visibility is left as it was.
        if (booking.isConcessionOnlyBooking) return
        title.set(stringResources.getString(R.string.start_my_order_title))
        heroText.set(null)
        message.set(stringResources.getString(R.string.start_my_order_description))
        showButton.set(true)
        buttonText.set(stringResources.getString(R.string.start_my_order_action_activity))
        visible.set(true)
    }

    private fun showExistingBookingStatus() {
        // When reached through refresh, the status is never dismissed, so isDismissed is false and
        // visibilityChangedEvent emits true.
        val isDismissed = collectionStatus?.dismissed ?: false
        title.set(stringResources.getString(if (isDismissed) R.string.start_my_order_message_dismissed else R.string.start_my_order_message_ready_title))
        heroText.set(collectionStatus?.pickUpNumber ?: "-")
        message.set(if (isDismissed) null else stringResources.getString(R.string.start_my_order_message_ready))
        showButton.set(false)
        buttonText.set(null)
        visible.set(true)

        if (!isDismissed) {
            visibilityChangedEvent.onNext(true)
        }
    }
}
