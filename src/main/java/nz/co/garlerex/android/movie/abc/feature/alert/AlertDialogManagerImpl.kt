/*
 * Wraps alert dialogs in RxJava Singles that resolve when the user responds. Each subscription
 * makes a random UUID key, stores its emitter in the shared map under that key, and shows a
 * non-cancelable AlertDialogFragment tagged with the same key. The click and dismiss callbacks
 * look up the emitter by key, then remove the entry. The Single emits the DialogInterface button
 * constant, or fails if the dialog is dismissed.
 */
package nz.co.garlerex.android.movie.abc.feature.alert

import android.content.DialogInterface
import android.support.v4.app.FragmentActivity
import com.google.inject.Inject
import java.util.UUID
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider
import nz.co.garlerex.android.movie.abc.feature.alert.AlertDialogFragment.AlertButton
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import io.reactivex.Single
import io.reactivex.SingleEmitter

class AlertDialogManagerImpl
@Inject constructor(
        val contextProvider: IContextProvider,
        private val stringResources: StringResources) : AlertDialogManager {

    // Pending emitters keyed by dialog key; an entry is added on subscription and removed by
    // whichever callback arrives first for that key.
    val map = hashMapOf<String, SingleEmitter<Long>>()

    // A zero title or neutral resource means none. The neutral label is passed on as the second
    // button, so it reports BUTTON_NEGATIVE.
    override fun showAlertDialog(title: Int, title2: Int, positiveButtonTextRes: Int, neutralButtonRes: Int): Single<Long> {
        assert(title2 != 0)
        assert(positiveButtonTextRes != 0)

        return showAlertDialog(
            if (title != 0) stringResources.getString(title) else null,
            stringResources.getString(title2),
            stringResources.getString(positiveButtonTextRes),
            if (neutralButtonRes != 0) stringResources.getString(neutralButtonRes) else null)
    }

    override fun showAlertDialog(title: String?, message: String, positiveButtonLabel: String, negativeButtonTextRes: String?): Single<Long> {
        val alertButtons = mutableListOf<AlertButton>().apply {
            // The Single emits these Long ids: BUTTON_POSITIVE (-1) or BUTTON_NEGATIVE (-2).
            add(AlertButton(positiveButtonLabel, DialogInterface.BUTTON_POSITIVE.toLong()))
            negativeButtonTextRes?.let { add(AlertButton(negativeButtonTextRes, DialogInterface.BUTTON_NEGATIVE.toLong())) }
        }

        return createSource {
            val alertDialogFragment = AlertDialogFragment.newInstance(it, title, message, *alertButtons.toTypedArray())
            alertDialogFragment.isCancelable = false
            // The activity context must be a FragmentActivity, or the cast fails inside
            // Single.create and reaches the subscriber as an error.
            alertDialogFragment.show((contextProvider.activityContext as FragmentActivity).supportFragmentManager, it)
        }
    }

    // The dialog appears only on subscription, and each subscription gets its own key and dialog.
    private fun createSource(dialogStarter: (String) -> Unit): Single<Long> =
            Single.create { emitter ->
                UUID.randomUUID().toString().let {
                    // The emitter is stored before the dialog is shown, so any callback carrying
                    // this key finds it.
                    map.put(it, emitter)
                    dialogStarter(it)
                }

        }

    override fun onPositiveClicked(key: String?) {
        assert(!key.isNullOrBlank())

        map[key]?.onSuccess(DialogInterface.BUTTON_POSITIVE.toLong())
        // Removing after emitting makes a later onDismiss for the same key a no-op instead of a
        // second signal.
        map.remove(key)
    }

    override fun onNegativeClicked(key: String?) {
        assert(!key.isNullOrBlank())

        map[key]?.onSuccess(DialogInterface.BUTTON_NEGATIVE.toLong())
        map.remove(key)
    }

    override fun onDismiss(key: String?) {
        assert(!key.isNullOrBlank())
        map[key]?.onError(RuntimeException("User dimissed dialog"))
        map.remove(key)
    }

}
