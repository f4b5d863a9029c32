/*
 * Loads a booking's collection status asynchronously and turns it into a pick-up number. setup
 * starts the request and returns at once. The done callback later either stores the status's
 * pick-up number, or stores the placeholder and emits false. pickUpNumber is lateinit, so reading
 * it before the callback runs throws.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus
import org.jdeferred.DoneCallback
import io.reactivex.subjects.PublishSubject
import unnamed.StringUtils2

class PickupViewModelImpl @Inject constructor(internal val bookingCollectionService: IBookingCollectionService) : PickupViewModel {

    /**
     * A PublishSubject delivers only to subscribers present when it emits, so observers must
     * subscribe before the callback fires.
     */
    override val visibilityChangedEvent: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    override lateinit var pickUpNumber: String

    override fun setup(booking: Booking) {
        val promise = bookingCollectionService.getCollectionStatus(booking)

        promise.done(DoneCallback<BookingCollectionStatus> { collectionStatus ->
            if (bookingCollectionService.isCollected(booking) ||
                    collectionStatus == null || StringUtils2.isNullOrEmpty(collectionStatus.pickUpNumber) || !collectionStatus.dismissed) {
                // No pick-up number to show: use a placeholder and hide the component
                pickUpNumber = "00"
                visibilityChangedEvent.onNext(false)
            } else {
                pickUpNumber = collectionStatus.pickUpNumber ?: ""
            }
        })
    }
}
