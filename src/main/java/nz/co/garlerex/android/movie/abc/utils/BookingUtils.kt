package nz.co.garlerex.android.movie.abc.utils

import android.text.TextUtils
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.BookingService
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService
import nz.co.garlerex.android.movie.abc.appservice.models.DataLoadError
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import org.jdeferred.Promise

object BookingUtils {

    /**
     * formatString needs a placeholder for bookingIdentifier, e.g. "Ref %s", "ABC" and "123" give
     * "Ref ABC 123".
     */
    fun formatBarcode(barcode: String, formatString: String, bookingIdentifier: String): String {
        val formatIdentifier = String.format(formatString, bookingIdentifier)
        return formatIdentifier + " " + barcode
    }

    fun formatPointsDetails(
        booking: Booking,
        resources: StringResources,
        settings: AppSettings
    ): String {
        // Only positive totals get a "label: value" line, kept in the order earned, redeemed,
        // balance.
        val pointsDetailListString = ArrayList<String>()
        if (booking.loyaltyPointsEarned > 0) {
            pointsDetailListString.add(
                String.format(
                    "%s: %s",
                    resources.getString(R.string.points_earned),
                    settings.getFormattedPoints(booking.loyaltyPointsEarned)
                )
            )
        }
        if (booking.loyaltyPointsRedeemed > 0) {
            pointsDetailListString.add(
                String.format(
                    "%s: %s",
                    resources.getString(R.string.points_redeemed),
                    settings.getFormattedPoints(booking.loyaltyPointsRedeemed)
                )
            )
        }
        if (booking.loyaltyPointsBalance > 0) {
            pointsDetailListString.add(
                String.format(
                    "%s: %s",
                    resources.getString(R.string.points_balance),
                    settings.getFormattedPoints(booking.loyaltyPointsBalance)
                )
            )
        }

        // With no positive totals the result is an empty string rather than a blank line.
        return if (pointsDetailListString.isEmpty()) {
            ""
        } else
            TextUtils.join("\n", pointsDetailListString)
    }

    /**
     * Both paths return a promise, so callers handle a refreshed booking and an unchanged one the
     * same way.
     */
    fun updateIfNeed(
        booking: Booking, bookingService: BookingService,
        ticketingSettings: TicketingSettings, bookingCollectionService: IBookingCollectionService
    ): Promise<Booking, DataLoadError<Booking>, TaskSuccessState> {
        val promise: Promise<Booking, DataLoadError<Booking>, TaskSuccessState>
        if (requiredUpdate(booking, ticketingSettings, bookingCollectionService)) {
            promise = bookingService.getBooking(
                booking.vistaBookingId, booking.cinema.id, false
            )
        } else {
            promise = Promises.resolve(booking)
        }
        return promise
    }

    /**
     * Checks short-circuit in order: a collected booking skips the settings and time-span checks
     * entirely.
     */
    private fun requiredUpdate(
        booking: Booking,
        settings: TicketingSettings,
        service: IBookingCollectionService
    ): Boolean {
        // update time span is one hour, given in seconds
        return !service.isCollected(booking)
                        && settings.shouldUpdateUpcomingBooking()
                        && isInUpdateTimeSpan(booking, service, 3600L.toInt())
    }
}
