/*
 * Shows the upcoming-booking alert through AlertManager with the NO_BUCKET type. The positive
 * button opens booking details for bookingId. The "not now" button only dismisses the dialog.
 */
package nz.co.garlerex.android.movie.abc.ui.activities

import android.content.DialogInterface
import android.support.v4.app.FragmentActivity
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.alerts.AlertManager
import nz.co.garlerex.android.movie.abc.alerts.AlertType
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity

class LandingViewModelUtils {
    companion object {

        fun showDialog(alertManager: AlertManager, activity: FragmentActivity, bookingId: String, stringResources: StringResources) {

            alertManager.cacheOrShowAlertDialog(activity, AlertType.NO_BUCKET, 0, "",
                    stringResources.getString(R.string.upcoming_booking_sheet_title), stringResources.getString(R.string.upcoming_booking_sheet_message),
                    DialogInterface.OnClickListener { dialogInterface, i ->
                        if (activity !is PurchaseFlowActivity) PurchaseFlowActivity.launchPurchaseActivitytoBookingDetails(activity, bookingId, false) else activity.gotoBookingDetailPage(bookingId)
                    },
                    stringResources.getString(R.string.title_not_now), DialogInterface.OnClickListener { dialogInterface, i -> dialogInterface.dismiss() }
            )
        }
    }
}
