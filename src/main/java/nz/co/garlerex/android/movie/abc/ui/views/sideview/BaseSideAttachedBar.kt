package nz.co.garlerex.android.movie.abc.ui.views.sideview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.annotation.LongDef
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.SwipeDismissBehavior
import android.support.v4.view.OnApplyWindowInsetsListener
import android.support.v4.view.ViewCompat
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter
import android.support.v4.view.WindowInsetsCompat
import android.support.v4.view.animation.FastOutSlowInInterpolator
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Base class for views attached to a side of their parent, which can optionally be swiped away.
 *
 * @param B the subclass for which is being created.
 */
abstract class BaseSideAttachedBar<B : BaseSideAttachedBar<B>>(
        private val parent: ViewGroup,
        private val content: View,
        internal val gravity: Int = Gravity.BOTTOM,
        internal val manager: SideAttachedBarManager = SideAttachedBarManager()
) {

    /**
     * Left at 0 this equals LENGTH_LONG.
     */
    private var duration: Long = 0
    private var dismissible = false
    private var customBehavior: CoordinatorLayout.Behavior<View>? = null

    /**
     * Bars on left or right edges wrap their width and fill the height; top and bottom bars wrap
     * their height and fill the width. Any other gravity fills both.
     */
    internal val container = SideAttachedLayout(parent.context).apply {
        tag = manager // tag the view with our manager

        this.layoutParams = CoordinatorLayout.LayoutParams(
                when (isHorizontal) {
                    true -> ViewGroup.LayoutParams.WRAP_CONTENT
                    else -> ViewGroup.LayoutParams.MATCH_PARENT
                },
                when (isVertical) {
                    true -> ViewGroup.LayoutParams.WRAP_CONTENT
                    else -> ViewGroup.LayoutParams.MATCH_PARENT
                })

        addView(content)
    }

    /**
     * Manager callbacks may arrive on any thread, so showing and hiding are posted to the main
     * looper, where view work must run.
     */
    internal val handler = Handler(Looper.getMainLooper(), Handler.Callback { message ->
        when (message.what) {
            MSG_SHOW -> {
                (message.obj as BaseSideAttachedBar<*>).showView()
                true
            }
            MSG_DISMISS -> {
                (message.obj as BaseSideAttachedBar<*>).hideView(message.arg1.toLong())
                true
            }
            else -> false
        }
    })

    internal val managerCallback = object : SideAttachedBarManager.Callback {

        override fun show() {
            handler.sendMessage(handler.obtainMessage(MSG_SHOW, this@BaseSideAttachedBar))
        }

        override fun dismiss(@Callback.DismissEvent event: Long) {
            // Message.arg1 is an Int, so the Long event is narrowed here and widened again when
            // handled; the defined events 0 to 4 survive the round trip.
            handler.sendMessage(handler.obtainMessage(MSG_DISMISS, event.toInt(), 0, this@BaseSideAttachedBar))
        }
    }

    init {
        ViewCompat.setFitsSystemWindows(container, true)

        // Only the attached edge takes the system window inset as padding; left and right padding
        // are kept as they are. For example, a BOTTOM bar with a 48px bottom inset gets bottom
        // padding 48. Side gravities get no inset. The insets are returned unconsumed so other
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(container, object : OnApplyWindowInsetsListener {

            override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                val padding = view.paddingLeft
                val paddingTop = when (gravity) {
                    Gravity.TOP -> insets.systemWindowInsetTop
                    else -> view.paddingTop
                }
                val paddingRight = view.paddingRight
                val paddingBottom = when (gravity) {
                    Gravity.BOTTOM -> insets.systemWindowInsetBottom
                    else -> view.paddingBottom
                }
                view.setPadding(padding, paddingTop, paddingRight, paddingBottom)
                return insets
            }
        })
    }

    /**
     * Returns whether this [SideAttachedBar] is currently being shown.
     *
     * @return Whether this [SideAttachedBar] is being shown.
     */
    fun isShown() = manager.isCurrent(managerCallback)

    /**
     * Returns whether this [SideAttachedBar] is currently being shown or is queued to be shown.
     *
     * @return Whether this [SideAttachedBar] is currently being shown or is queued to be shown.
     */
    fun isShownOrQueued() = manager.isCurrentOrNext(managerCallback)

    /**
     * Returns whether this [nz.co.garlerex.android.movie.abc.ui.views.sideview.SideAttachedBar] is attached to a horizontal side.
     *
     * @return Whether this [nz.co.garlerex.android.movie.abc.ui.views.sideview.SideAttachedBar] is attached to a horizontal side.
     */
    private val isHorizontal
        get() = gravity in arrayOf(Gravity.LEFT, Gravity.RIGHT, Gravity.START, Gravity.END)

    /**
     * Returns whether this [nz.co.garlerex.android.movie.abc.ui.views.sideview.SideAttachedBar] is attached to a vertical side.
     *
     * @return Whether this [nz.co.garlerex.android.movie.abc.ui.views.sideview.SideAttachedBar] is attached to a vertical side.
     */
    private val isVertical
        get() = gravity in arrayOf(Gravity.TOP, Gravity.BOTTOM)

    /**
     * Set the [SideAttachedBar] duration in milliseconds.
     *
     * @param duration the duration to display the [SideAttachedBar].
     * @return this instance of [SideAttachedBar] for after chaining.
     */
    fun setDuration(duration: Long): B {
        this.duration = duration

        // The unchecked cast holds as long as each subclass passes itself as B.
        return this as B
    }

    /**
     * Return the [SideAttachedBar] duration in milliseconds.
     *
     * @return the duration in milliseconds of the [SideAttachedBar].
     */
    fun getDuration(): Long {
        return this.duration
    }

    /**
     * Enable swipe-to-dismiss behavior for the [SideAttachedBar], allowing user to dismiss.
     *
     * @param dismissible a [Boolean]; true to enable dismissal, false otherwise.
     * @return this instance of [SideAttachedBar] for after chaining.
     */
    fun setDismissible(dismissible: Boolean): B {
        this.dismissible = dismissible

        return this as B
    }

    /**
     * Set custom behavior to be applied to the [SideAttachedBar].
     *
     * @param behavior the behaviour for our parent coordinator.
     * @return this instance of [SideAttachedBar] for after chaining.
     */
    fun setBehavior(behavior: CoordinatorLayout.Behavior<View>): B {
        this.customBehavior = behavior

        return this as B
    }

    /**
     * Returns whether this [nz.co.garlerex.android.movie.abc.ui.views.sideview.SideAttachedBar] is
     * allowed to be dismissed via swipe interaction.
     *
     * @return Whether this [nz.co.garlerex.android.movie.abc.ui.views.sideview.SideAttachedBar] is
     * allowed to be dismissed via swipe interaction.
     */
    fun isDismissible() = dismissible

    /**
     * Show the [nz.co.garlerex.android.movie.abc.ui.views.sideview.SideAttachedBar].
     */
    fun show() {
        // The manager decides when the bar actually appears; showView runs later through MSG_SHOW.
        manager.show(duration, managerCallback)
    }

    /**
     * Dismiss this instance of [nz.co.garlerex.android.movie.abc.ui.views.sideview.SideAttachedBar].
     */
    fun dismiss() {
        dispatchDismiss(Callback.DISMISS_EVENT_MANUAL)
    }

    fun dispatchDismiss(@Callback.DismissEvent event: Long) {
        manager.dismiss(managerCallback, event)
    }

    /**
     * Show the view.
     */
    internal fun showView() {
        // The container is only added when it has no parent, so a repeated show reuses the
        // existing attachment.
        if (container.parent == null) {
            val lp = container.layoutParams

            if (lp is CoordinatorLayout.LayoutParams) {

                // When dismissible is set, the swipe behaviour replaces any behaviour given
                // through setBehavior.
                if (dismissible) {
                    val behavior = Behavior().apply {
                        // Alpha starts fading after a swipe of 10% of the view's width and reaches
                        // fully transparent at 60%.
                        setStartAlphaSwipeDistance(0.1f)
                        setEndAlphaSwipeDistance(0.6f)

                        // A bar on the left or start edge can only be swiped back off its own
                        // edge, and likewise for right or end; top and bottom bars may be swiped
                        // either way.
                        setSwipeDirection(when (gravity) {
                            Gravity.LEFT, Gravity.START -> SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START
                            Gravity.RIGHT, Gravity.END -> SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END
                            else -> SwipeDismissBehavior.SWIPE_DIRECTION_ANY
                        })

                        setListener(object : SwipeDismissBehavior.OnDismissListener {
                            override fun onDismiss(view: View) {
                                // Hiding the view first makes hideView see it as not visible, so
                                // it skips the slide-out and goes straight to onViewHidden.
                                view.visibility = View.GONE
                                dispatchDismiss(Callback.DISMISS_EVENT_SWIPE)
                            }

                            // The timeout is paused while the bar is dragged or settling and
                            // restored once it is idle again, so it cannot time out under the
                            // finger.
                            override fun onDragStateChanged(state: Int) {
                                when (state) {
                                    SwipeDismissBehavior.STATE_DRAGGING, SwipeDismissBehavior.STATE_SETTLING ->
                                        // If the view is being dragged or settling, pause the timeout
                                        manager.pauseTimeout(managerCallback)
                                    SwipeDismissBehavior.STATE_IDLE ->
                                        // If the view has been released, restore the timeout
                                        manager.restoreTimeoutIfPaused(managerCallback)
                                }
                            }
                        })
                    }

                    lp.setBehavior(behavior)
                } else if (customBehavior != null) {
                    lp.behavior = customBehavior // custom behaviour which has been set by the user!
                }

                // Setting insetEdge lets coordinator siblings that dodge this edge move out of the
                // bar's way.
                lp.insetEdge = gravity
                lp.gravity = gravity
            }

            parent.addView(container, lp)
        }

        // Add a listener to check for the view being detached
        container.onAttachStateChangeListener = object : OnAttachStateChangeListener {

            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Being removed from the window while still current or queued would leave the
                // manager waiting forever, so the state is reset, posted to run after the detach
                // callback has returned.
                if (isShownOrQueued()) {
                    // If the view is now detached from view (removed from view tree at some point), we reset
                    // the state
                    handler.post { onViewHidden(Callback.DISMISS_EVENT_MANUAL) }
                }
            }
        }

        // The start offset in animateViewIn uses the container's width or height, which are zero
        // before the first layout, so the animation waits for layout when needed.
        if (ViewCompat.isLaidOut(container)) {
            // Now we can animate the content in
            animateViewIn()
        } else {
            container.onLayoutChangeListener = object : OnLayoutChangeListener {

                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int) {
                    // The listener is cleared before animating so that only the first layout pass
                    // starts the slide-in, not later relayouts.
                    container.onLayoutChangeListener = null
                    animateViewIn()
                }
            }
        }
    }

    internal fun hideView(@Callback.DismissEvent event: Long) {
        // A bar already gone, for example after a swipe, is reset without running the slide-out.
        if (container.visibility != View.VISIBLE) {
            // The view isn't visible, so we should just reset the state
            onViewHidden(event)
        } else {
            // Otherwise, start our animation to hide us
            animateViewOut(event)
        }
    }

    /**
     * Called when the [nz.co.garlerex.android.movie.abc.ui.views.sideview.SideAttachedBar] has been shown; informs the [SideAttachedBarManager].
     */
    internal fun onViewShown() {
        manager.onShown(managerCallback)
    }

    /**
     * The manager is told first so the next queued bar can be shown, then the container leaves its
     * parent, then the content leaves the container.
     */
    internal open fun onViewHidden(@Callback.DismissEvent event: Long) {
        // First tell the manager that we've been dismissed
        manager.onDismissed(managerCallback)
        // Now remove ourselves from the view tree
        val parent = container.parent

        if (parent is ViewGroup) {
            parent.removeView(container)
        }

        // Lastly remove the content from the container
        container.removeView(content)
    }

    /**
     * The bar starts one full size off its edge and slides to zero; a 120px tall BOTTOM bar starts
     * at translationY 120 and settles at 0 over 250ms. Other gravities get no offset. The manager
     * hears onShown only when the animation ends.
     */
    internal fun animateViewIn() {
        when (gravity) {
            Gravity.LEFT, Gravity.START ->
                ViewCompat.setTranslationX(container, -container.width.toFloat())
            Gravity.RIGHT, Gravity.END ->
                ViewCompat.setTranslationX(container, container.width.toFloat())
            Gravity.TOP ->
                ViewCompat.setTranslationY(container, -container.height.toFloat())
            Gravity.BOTTOM ->
                ViewCompat.setTranslationY(container, container.height.toFloat())
        }

        ViewCompat.animate(container)
                .translationX(0f)
                .translationY(0f)
                .setInterpolator(FAST_OUT_SLOW_IN_INTERPOLATOR)
                .setDuration(ANIMATION_DURATION)
                .setListener(object : ViewPropertyAnimatorListenerAdapter() {

                    override fun onAnimationStart(view: View) {
                    }

                    override fun onAnimationEnd(view: View) {
                        onViewShown()
                    }
                }).start()
    }

    /**
     * The mirror of animateViewIn: the bar slides one full size past its edge, and onViewHidden
     * runs only when the animation ends.
     */
    private fun animateViewOut(@Callback.DismissEvent event: Long) {
        val animator = ViewCompat.animate(container)

        when (gravity) {
            Gravity.LEFT, Gravity.START -> animator.translationX(-container.width.toFloat())
            Gravity.RIGHT, Gravity.END -> animator.translationX(container.width.toFloat())
            Gravity.TOP -> animator.translationY(-container.height.toFloat())
            Gravity.BOTTOM -> animator.translationY(container.height.toFloat())
        }

        animator.setInterpolator(FAST_OUT_SLOW_IN_INTERPOLATOR)
                .setDuration(ANIMATION_DURATION)
                .setListener(object : ViewPropertyAnimatorListenerAdapter() {

                    override fun onAnimationStart(view: View) {
                    }

                    override fun onAnimationEnd(view: View) {
                        onViewHidden(event)
                    }
                }).start()
    }

    /**
     * Called when the [SideAttachedBar]'s view is attached to a parent view or
     * detached from that parent view and provides a mechanism to observe such an event.
     */
    interface OnAttachStateChangeListener {

        /**
         * Called when the [nz.co.garlerex.android.movie.abc.ui.views.sideview.SideAttachedBar]'s view
         * is attached to a parent view.
         *
         * @param v The attached [nz.co.garlerex.android.movie.abc.ui.views.sideview.SideAttachedBar]'s view.
         */
        fun onViewAttachedToWindow(v: View)

        /**
         * Called when the [nz.co.garlerex.android.movie.abc.ui.views.sideview.SideAttachedBar]'s view is detached from a parent view.
         *
         * @param v The detached [nz.co.garlerex.android.movie.abc.ui.views.sideview.SideAttachedBar]'s view.
         */
        fun onViewDetachedFromWindow(v: View)
    }

    /**
     * Called when the [SideAttachedBar]'s view has been laid out.
     */
    interface OnLayoutChangeListener {

        fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int)
    }

    /**
     * Behavior to allow user to swipe to dismiss the [SideAttachedBar]'s to which this was set.
     */
    inner class Behavior : SwipeDismissBehavior<SideAttachedLayout>() {

        /**
         * Only the bar's own container can be swiped away.
         */
        override fun canSwipeDismissView(child: View) = child is SideAttachedLayout

        /**
         * A press only pauses the timeout when it lands inside the bar, while release or cancel
         * always restores it if paused. The super result is returned unchanged, so pausing never
         * alters whether the touch is intercepted.
         */
        override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: SideAttachedLayout, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN ->
                    // Once we've started to touch the sidebar, pause the timeout
                    if (parent.isPointInChildBounds(child, event.x.toInt(), event.y.toInt())) {
                        manager.pauseTimeout(managerCallback)
                    }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    // Touch finished, restore the timeout
                    manager.restoreTimeoutIfPaused(managerCallback)
            }

            return super.onInterceptTouchEvent(parent, child, event)
        }
    }

    /**
     * The base Callback class for handling events related to how a [nz.co.garlerex.android.movie.abc.ui.views.sideview.SideAttachedBar] is displayed.
     */
    abstract class Callback<B> {

        /**
         * Annotation which enumerates the set of SideAttachedBar callback events which can be reported.
         */
        @LongDef(Callback.DISMISS_EVENT_SWIPE,
                Callback.DISMISS_EVENT_ACTION,
                Callback.DISMISS_EVENT_TIMEOUT,
                Callback.DISMISS_EVENT_MANUAL,
                Callback.DISMISS_EVENT_CONSECUTIVE)
        /**
         * Source retention means these annotations serve only build-time checks and are absent at
         * runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class DismissEvent

        /**
         * Called when the SideAttachedBar is shown.
         *
         * @param bar The SideAttachedBar which has been shown.
         */
        open fun onShown(bar: B) {
        }

        /**
         * Called when the SideAttachedBar is dismissed.
         *
         * @param bar The SideAttachedBar which has been dismissed.
         * @param event The event which caused the dismissal.
         */
        open fun onDismissed(bar: B, @DismissEvent event: Int) {
        }

        companion object {

            /**
             * Indicates that the SideAttachedBar was dismissed via a swipe.
             */
            const val DISMISS_EVENT_SWIPE = 0L

            /**
             * Indicates that the SideAttachedBar was dismissed via an action click.
             */
            const val DISMISS_EVENT_ACTION = 1L

            /**
             * Indicates that the SideAttachedBar was dismissed via a timeout.
             */
            const val DISMISS_EVENT_TIMEOUT = 2L

            /**
             * Indicates that the SideAttachedBar was dismissed via a call to [dismiss].
             */
            const val DISMISS_EVENT_MANUAL = 3L

            /**
             * Indicates that the SideAttachedBar was dismissed from a new SideAttachedBar being shown.
             */
            const val DISMISS_EVENT_CONSECUTIVE = 4L
        }
    }

    /**
     * A version of [FrameLayout] which will notify any [OnLayoutChangeListener]
     * that can be used for animation.
     */
    class SideAttachedLayout : FrameLayout {

        var onLayoutChangeListener: BaseSideAttachedBar.OnLayoutChangeListener? = null

        /**
         * Listener to be notified of attach and detach events.
         */
        var onAttachStateChangeListener: BaseSideAttachedBar.OnAttachStateChangeListener? = null

        /**
         * Constructor for use when instantiating
         */
        constructor(context: Context) : super(context)

        /**
         * Constructor for use when instantiating
         */
        constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

        /**
         * The listener runs after super, so children are placed and width and height are final.
         */
        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)

            onLayoutChangeListener?.onLayoutChange(this, left, top, right, bottom)
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()

            onAttachStateChangeListener?.onViewAttachedToWindow(this)
            // Insets are requested again on attach so the inset listener runs for a bar added
            // after the window's insets were first dispatched.
            ViewCompat.requestApplyInsets(this)
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()

            onAttachStateChangeListener?.onViewDetachedFromWindow(this)
        }
    }

    companion object {

        /** Show the SideAttachedBar for a short period of time.  */

        const val LENGTH_SHORT = -1L

        /** Show the SideAttachedBar for a long period of time.  */

        const val LENGTH_LONG = 0L

        /**
         * Show the SideAttachedBar indefinitely.
         */

        const val LENGTH_INDEFINITE = -2L

        /**
         * Annotation for the duration values of a SideAttachedBar.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class Duration

        /**
         * The two message codes must stay distinct, as the handler switches on them.
         */
        private val MSG_SHOW = 0
        private var MSG_DISMISS = 1

        private val FAST_OUT_SLOW_IN_INTERPOLATOR = FastOutSlowInInterpolator()
        /**
         * The same length is used for sliding in and sliding out.
         */
        private var ANIMATION_DURATION = 250L
        private var ANIMATION_FADE_DURATION = 180L
    }
}
