package nz.co.garlerex.android.movie.abc.ui.views.topsnackbar

import android.support.design.widget.CoordinatorLayout
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import nz.co.garlerex.android.movie.abc.databinding.TsnackbarLayoutIncludeBinding
import nz.co.garlerex.android.movie.abc.feature.pushnotification.ITopSnackbarViewModel
import nz.co.garlerex.android.movie.abc.ui.views.sideview.BaseSideAttachedBar
import nz.co.garlerex.android.movie.abc.ui.views.sideview.SideAttachedBarManager

/**
 * A snackbar that drops in from the top of its coordinator layout, showing an in-app notification
 * (its message and one action). Snackbars of the app show one at a time.
 */
class TSnackbar private constructor(
        parent: ViewGroup,
        private val binding: TsnackbarLayoutIncludeBinding
) : BaseSideAttachedBar<TSnackbar>(parent, binding.root, Gravity.TOP, MANAGER) {

    private var callback: Callback? = null
    private var dismissEvent = BaseSideAttachedBar.Callback.DISMISS_EVENT_MANUAL

    /**
     * Told when the snackbar has been shown and when it has gone.
     */
    open class Callback {
        open fun onShown(snackbar: TSnackbar) {
        }

        open fun onDismissed(snackbar: TSnackbar, event: Int) {
        }
    }

    init {
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                callback?.onShown(this@TSnackbar)
            }

            override fun onViewDetachedFromWindow(v: View) {
                callback?.onDismissed(this@TSnackbar, dismissEvent.toInt())
            }
        })
    }

    /**
     * Keeps the event that hides the bar, so the callback hears why it went.
     */
    override fun onViewHidden(event: Long) {
        dismissEvent = event
        super.onViewHidden(event)
    }

    /**
     * The action button: hidden without a label; tapping it runs the listener and dismisses the
     * snackbar.
     */
    fun setAction(label: CharSequence?, listener: View.OnClickListener?): TSnackbar {
        val action = binding.snackbarAction
        if (label.isNullOrEmpty() || listener == null) {
            action.visibility = View.GONE
            action.setOnClickListener(null)
        } else {
            action.visibility = View.VISIBLE
            action.text = label
            action.setOnClickListener { view ->
                listener.onClick(view)
                dispatchDismiss(BaseSideAttachedBar.Callback.DISMISS_EVENT_ACTION)
            }
        }
        return this
    }

    fun setCallback(callback: Callback?): TSnackbar {
        this.callback = callback
        return this
    }

    fun getView(): View = container

    companion object {
        private val MANAGER = SideAttachedBarManager()

        /**
         * A snackbar for the view model's notification, in the given coordinator layout. The
         * duration is in milliseconds, or one of BaseSideAttachedBar's LENGTH_ values (0 is long).
         */
        @JvmStatic
        fun make(parent: CoordinatorLayout, duration: Int, viewModel: ITopSnackbarViewModel): TSnackbar {
            val binding = TsnackbarLayoutIncludeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.viewModel = viewModel
            binding.executePendingBindings()
            return TSnackbar(parent, binding)
                    .setDuration(duration.toLong())
                    .setDismissible(true)
        }
    }
}
