/*
 * Shows a simple AlertDialog built from a title, a message and at most a positive and a negative
 * button, and reports clicks and dismissal back to a listener together with a caller-chosen tag.
 * newInstance packs the inputs into the fragment arguments, onCreate reads them back,
 * onCreateDialog builds the dialog from them, and onClick or onDismiss forward events. The
 * listener is taken from the parent fragment when it implements the interface, otherwise from the
 * host context.
 */
package nz.co.garlerex.android.movie.abc.feature.alert

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatDialogFragment
import java.io.Serializable
import timber.log.Timber

class AlertDialogFragment : AppCompatDialogFragment(), DialogInterface.OnClickListener {
    /**
     * Serializable so an array of buttons can travel in the arguments Bundle; position holds one
     * of the DialogInterface button constants widened to Long.
     */
    open class AlertButton(val label: String, @Position val position: Long) : Serializable {
        @Retention(AnnotationRetention.RUNTIME)
        annotation class Position

        companion object {
            const val NEGATIVE = DialogInterface.BUTTON_NEGATIVE.toLong()
            const val POSITIVE = DialogInterface.BUTTON_POSITIVE.toLong()
        }
    }

    interface OnAlertDialogFragmentInteractionListener {
        fun onPositiveClicked(tag: String?)
        fun onNegativeClicked(tag: String?)
        fun onDismiss(tag: String?)
    }

    private var customTag: String? = null
    private var title: String? = null
    private var message: String? = null
    private var alertButtons: Array<AlertButton>? = null
    /**
     * Cleared by onClick so a dismiss that follows a button press is not reported a second time.
     */
    private var notifyDismiss = true

    private var listener: OnAlertDialogFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        customTag = arguments?.getString(EXTRA_TAG)
        title = arguments?.getString(EXTRA_TITLE)
        message = arguments?.getString(EXTRA_MESSAGE)
        alertButtons = arguments?.getSerializable(EXTRA_BUTTONS) as Array<AlertButton>

        // With no buttons given, the dialog still gets one positive button labelled with the
        // platform's OK string.
        if (alertButtons == null || alertButtons!!.size == 0) {
            Timber.i("using single dialog with 'ok' button")
            alertButtons = arrayOf(AlertButton(getString(android.R.string.ok), AlertButton.POSITIVE))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is OnAlertDialogFragmentInteractionListener) {
            listener = parentFragment as OnAlertDialogFragmentInteractionListener
        } else {
            // Without a listening parent fragment, the hosting context must implement the
            // interface or this cast throws.
            listener = context as OnAlertDialogFragmentInteractionListener
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(title)
        builder.setMessage(message)

        for (alertButton in alertButtons!!) {
            // Positions other than POSITIVE and NEGATIVE are ignored; a later button with the same
            // position replaces the label set by an earlier one.
            when (alertButton.position) {
                AlertButton.POSITIVE -> builder.setPositiveButton(alertButton.label, this)
                AlertButton.NEGATIVE -> builder.setNegativeButton(alertButton.label, this)
            }
        }
        return builder.create()
    }

    override fun onClick(dialogInterface: DialogInterface, position: Int) {
        // no need for onDismiss callback when other button press
        notifyDismiss = false
        // The Int from DialogInterface is widened to Long to compare with the AlertButton
        // constants.
        when (position.toLong()) {
            AlertButton.POSITIVE -> listener?.onPositiveClicked(customTag)
            AlertButton.NEGATIVE -> listener?.onNegativeClicked(customTag)
        }
    }

    override fun onDismiss(dialogInterface: DialogInterface?) {
        super.onDismiss(dialogInterface)
        if (notifyDismiss) {
            listener?.onDismiss(customTag)
        }
    }

    companion object {
        private val EXTRA_TAG = "extra-tag"
        private val EXTRA_TITLE = "extra-title"
        private val EXTRA_MESSAGE = "extra-value"
        private val EXTRA_BUTTONS = "extra-buttons"

        fun newInstance(
                tag: String? = null,
                title: String? = null,
                message: String,
                vararg buttons: AlertButton
        ): DialogFragment {
            val args = Bundle()
            args.putString(EXTRA_TAG, tag)
            args.putString(EXTRA_TITLE, title)
            args.putString(EXTRA_MESSAGE, message)
            // The vararg arrives as an array, which is stored whole as a Serializable.
            args.putSerializable(EXTRA_BUTTONS, buttons)
            val fragment = AlertDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
