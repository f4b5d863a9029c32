/*
 * Shows or hides the bar's inflated content to match the view model's visible flag, handing that
 * content to a ViewHolder. Call setup before the view attaches, because onAttachedToWindow reads
 * the lateinit viewModel. While attached, every change to visible calls show or dismiss, and
 * detaching unregisters the callback and dismisses.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import nz.co.garlerex.android.movie.abc.databinding.LayoutFloatingButtonBarViewBinding
import android.databinding.Observable.OnPropertyChangedCallback
import android.databinding.Observable

class FloatingButtonBarView : FrameLayout {
    /**
     * The content is inflated without attaching to this frame, so it has no parent until show
     * moves it.
     */
    private val binding = LayoutFloatingButtonBarViewBinding.inflate(LayoutInflater.from(context), this, false)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var viewHolder: ViewHolder? = null
    private lateinit var viewModel: IFloatingButtonBarViewModel
    val visibilityListener = object : OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            when {
                viewModel.visible.get() -> show()
                else -> dismiss()
            }
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel.visible.addOnPropertyChangedCallback(visibilityListener)
        // The callback reports only later changes, so this call shows the bar if visible was
        // already true.
        if (viewModel.visible.get()) show()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel.visible.removeOnPropertyChangedCallback(visibilityListener)
        dismiss()
    }

    fun setup(viewModel: IFloatingButtonBarViewModel) {
        this.viewModel = viewModel
        binding.viewModel = viewModel

    }

    internal fun show() {
        // The root is removed from any previous parent so it can be given a new one.
        binding.root.parent?.let {
            (it as ViewGroup).removeView(binding.root)
        }
        viewHolder = ViewHolder.make(this, binding.root)
        viewHolder?.show()
    }

    internal fun dismiss() {
        // This does nothing when no holder is showing.
        viewHolder?.dismiss()
        viewHolder = null
    }
}
