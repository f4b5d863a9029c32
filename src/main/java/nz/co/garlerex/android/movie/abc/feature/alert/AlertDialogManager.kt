package nz.co.garlerex.android.movie.abc.feature.alert

import io.reactivex.Single

interface AlertDialogManager {
    /**
     * Text variant. Title and buttons are optional.
     */
    fun showAlertDialog(
            title: String? = null,
            message: String,
            positive: String,
            alertButtons: String? = null
    ): Single<Long>

    /**
     * Resource-id variant. 0 marks an absent title or buttons, because no Android resource id is
     * 0.
     */
    fun showAlertDialog(
            title: Int = 0,
            message: Int,
            positive: Int,
            buttons: Int = 0
    ): Single<Long>

    /**
     * Dismiss Listener
     *
     * @param tag alert dialog tag
     */
    fun onDismiss(tag: String?)

    /**
     * Click for Positive
     *
     * @param tag alert dialog tag
     */
    fun onPositiveClicked(tag: String?)

    /**
     * Click for Negative
     *
     * @param tag alert dialog tag
     */
    fun onNegativeClicked(tag: String?)
}
