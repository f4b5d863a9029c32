/*
 * Lets a user drag the coordinator layout that holds an app bar downward to close the screen, but
 * only when the bar is fully expanded. The interception handler decides whether a gesture becomes
 * a drag. The touch handler then moves the whole parent by the finger's travel and checks how far
 * it has gone. Both handlers share the drag flag, the last Y position, the pointer id and the
 * dismissed flag. Past a quarter of the parent's height the activity's back action runs, and on
 * release the parent animates back to its resting position.
 */
package nz.co.garlerex.android.movie.abc.behaviors

import android.app.Activity
import android.content.Context
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.view.MotionEventCompat
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration

class PullToDismissBehavior : AppBarLayout.Behavior{

    private var isBeingDragged = false
    private var lastMotionY: Float = 0f
    private var velocityTracker: VelocityTracker? = null
    /**
     * Negative until the first event, when both handlers fill it from the platform's scaled touch
     * slop.
     */
    private var touchSlop = -1
    /**
     * Minus one means no pointer is being tracked, which turns off move handling until the next
     * qualifying down.
     */
    private var activePointerId = -1
    /**
     * Guards against calling back more than once per gesture and is reset on each down.
     */
    private var hasDismissed = false

    constructor() : super()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * An offset of zero means the app bar is not scrolled or collapsed at all, the only state
     * where a pull may begin.
     */
    private val shouldInterceptTouch: Boolean
        get() {
            val offset = topAndBottomOffset
            return offset == 0
        }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        if (touchSlop < 0) {
            val configuration = ViewConfiguration.get(parent.context)
            touchSlop = configuration.scaledTouchSlop
        }

        val action = MotionEventCompat.getActionMasked(ev)
        // Once a drag has begun, every later move is claimed without checking it again, so child
        // views stop getting it.
        if (action == MotionEvent.ACTION_MOVE && isBeingDragged) {
            return true
        }

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                if (shouldInterceptTouch) {
                    activePointerId = ev.getPointerId(ev.actionIndex)
                    lastMotionY = ev.y
                    ensureVelocityTracker()
                }
                // Each new gesture starts undecided, even when the bar is collapsed and no pointer
                // was recorded.
                isBeingDragged = false
                hasDismissed = false
            }
            MotionEvent.ACTION_MOVE -> {
                val activePointerId = activePointerId
                // Only a pointer that went down while the bar was fully expanded is tracked
                if (activePointerId != -1 && ev.findPointerIndex(activePointerId) != -1) {
                    // Now find the pointer's current position
                    val y = ev.y
                    val yDiff = y - lastMotionY
                    if (Math.abs(yDiff) > touchSlop) {
                        val isMovingDownwards = yDiff > 0
                        // A parent already moved below its origin keeps the drag going in either
                        // direction, so the user can push it back up.
                        val isDismissing = parent.translationY > 0

                        isBeingDragged = (shouldInterceptTouch && isMovingDownwards) || isDismissing
                        lastMotionY = y
                    }
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                isBeingDragged = false
                activePointerId = -1
                velocityTracker?.recycle()
                velocityTracker = null
            }
        }

        velocityTracker?.addMovement(ev)
        // Returning true sends the rest of the gesture to the touch handler below instead of to
        // the children.
        return isBeingDragged || super.onInterceptTouchEvent(parent, child, ev)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        if (touchSlop < 0) {
            val configuration = ViewConfiguration.get(parent.context)
            touchSlop = configuration.scaledTouchSlop
        }

        var handled = false
        when (MotionEventCompat.getActionMasked(ev)) {
            MotionEvent.ACTION_DOWN -> {
                isBeingDragged = false
                hasDismissed = false
                if (shouldInterceptTouch) {
                    lastMotionY = ev.y
                    activePointerId = ev.getPointerId(0)
                    handled = true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex != -1) {
                    val y = ev.y
                    val dy = y - lastMotionY
                    // Only the first move that passes the slop starts a drag; later moves skip the
                    // slop test.
                    val startsDrag = !isBeingDragged
                    if (startsDrag && Math.abs(dy) > touchSlop) {
                        val isMovingDownwards = dy > 0
                        val isDismissing = parent.translationY > 0

                        isBeingDragged = (shouldInterceptTouch && isMovingDownwards) || isDismissing
                    }

                    if (isBeingDragged) {
                        // We're being dragged so move the parent down, never above its origin
                        val rebasedDy = when{
                            // On the starting move the slop is removed so the parent does not
                            // jump; with slop 8 and dy 20 it moves 12 pixels.
                            startsDrag && dy > 0 -> dy - touchSlop
                            startsDrag -> dy + touchSlop
                            else -> dy
                        }

                        lastMotionY += rebasedDy
                        // Clamped at zero so an upward drag stops at the origin instead of pushing
                        // the layout above it.
                        parent.translationY = Math.max(0f, rebasedDy + parent.translationY)
                        checkTreshold(parent)
                        handled = true
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                activePointerId = -1
                isBeingDragged = false
                velocityTracker?.recycle()
                velocityTracker = null
                // A release below the dismiss point springs the parent back to zero instead of
                // leaving it offset.
                if (parent.translationY != 0.0f){
                    parent.animate().translationY(0.0f)
                }
            }
        }

        velocityTracker?.addMovement(ev)

        return handled || super.onTouchEvent(parent, child, ev)
    }

    private fun checkTreshold(parent: CoordinatorLayout){
        // For example, with a height of 1600 the back action fires once translation passes 400
        // pixels.
        val percentage = parent.translationY / parent.height
        if (percentage > THRESHOLD && !hasDismissed){
            hasDismissed = true
            // The layout's context must be an Activity, otherwise the cast throws.
            val activity = parent.context as Activity
            activity.onBackPressed()
        }
    }

    private fun ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    companion object {
        private const val THRESHOLD = 0.25f
    }
}
