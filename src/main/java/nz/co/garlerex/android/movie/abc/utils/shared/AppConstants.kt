/*
 * Groups fixed values used across the app: client label, preferred 800 by 450 image size, order
 * and collection time windows in the units their names give, MasterPass keys and the payment
 * return address.
 */
package nz.co.garlerex.android.movie.abc.utils.shared

object AppConstants {
    const val clientName = "Android"
    const val preferredImageWidth = 800
    const val preferredImageHeight = 450
    const val changeOrderTimeFromNowMins = 2
    const val concessionOrderToCollectedHours = 24
    const val masterpassPayMethod = "MasterPass"
    const val masterpassKeyPairingAllowed = "PAIRING_ALLOWED"
    const val jumpToBookingThresholdSeconds = 60 * 60 // 3600 sec == 1 hour
    const val startMyOrderHeadwaySeconds = 60 * 60L // 3600 sec == 1 hour
    const val paymentReturnUrl = "cinemaapp://webpayment/callback"
}
