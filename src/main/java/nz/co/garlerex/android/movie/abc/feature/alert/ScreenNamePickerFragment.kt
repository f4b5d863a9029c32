/*
 * Shows a single-choice list of screen names under a custom title and reports the chosen index to
 * a listener when OK is pressed. provideFragment either reuses the fragment already shown under
 * TAG or creates one, packing title and options into its arguments before showing it.
 * onCreateDialog reads those arguments back. The listener lives only in a field, so every call to
 * provideFragment sets it again.
 */
package nz.co.garlerex.android.movie.abc.feature.alert

import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.util.TypedValue
import android.widget.TextView
import nz.co.garlerex.android.movie.abc.R
import android.support.v7.app.AppCompatDialogFragment

class ScreenNamePickerFragment : AppCompatDialogFragment() {
    private lateinit var screenNameList : Array<String>
    private var listener: ScreenNamePickerListener? = null
    private var title: String? = null
    /**
     * Starts at 0 to match the preselected first item, so pressing OK without tapping reports 0.
     */
    private var chosenIndex: Int = 0


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog  {
        title = arguments?.getString(TITLE_KEY)

        // Missing arguments give an empty list rather than a crash.
        screenNameList = arguments?.getCharSequenceArray(OPTION_KEY)?.map { it.toString()}?.toTypedArray() ?: arrayOf()

        val titleTextView = TextView(context).apply {
            text =  title ?: ""
            // Converts 24dp to pixels for the screen density, e.g. 72 px at density 3.0. The
            // bottom padding stays 0.
            val _24tDp = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, this@ScreenNamePickerFragment.resources.displayMetrics))
            this.setPadding(_24tDp, _24tDp, _24tDp, 0)
            // API levels below 23 only have the overload that takes a Context.
            if (Build.VERSION.SDK_INT < 23) {
                @Suppress("DEPRECATION")
                setTextAppearance(this@ScreenNamePickerFragment.context, android.R.style.TextAppearance_DialogWindowTitle)
            } else {
                setTextAppearance(android.R.style.TextAppearance_DialogWindowTitle)
            }
        }

        return AlertDialog.Builder(context)
                .setSingleChoiceItems(screenNameList, 0, {_, index ->
                    chosenIndex = index
                })
                .setCustomTitle(titleTextView)
                .setPositiveButton(R.string.generic_ok, { _, _ ->
                    listener?.onSelected(chosenIndex)
                    dismiss()
                })
                .create()
    }

    companion object {
        const val TAG = "ScreenNamePickerFragment"
        const val TITLE_KEY = "title"
        const val OPTION_KEY = "options"

        fun provideFragment(activity: FragmentActivity, title: String, options: List<String>, listener: ScreenNamePickerListener): ScreenNamePickerFragment {
            val manager = activity.supportFragmentManager
            val fragment = manager.findFragmentByTag(TAG)

            // A fragment already under TAG is returned with its title and options kept; its
            // listener is replaced with the given one.
            return (fragment as? ScreenNamePickerFragment)?.apply { setListener(listener) } ?: ScreenNamePickerFragment().apply {

                arguments = Bundle().apply {
                    putCharSequence(TITLE_KEY, title)
                    putCharSequenceArray(OPTION_KEY, options.toTypedArray())
                }
                this.show(manager, TAG)
                setListener(listener)
            }
        }
    }

    fun setListener(listener: ScreenNamePickerListener) {
        this.listener = listener
    }

}
