/*
 * Queues bars so that only one is shown at a time, and times them out on the main thread. It keeps
 * a current and a next record, each holding a bar's callback and duration, all guarded by one
 * lock. A show request while another bar is up dismisses that bar; the queued bar shows only after
 * onDismissed frees the slot. Timeouts are delayed handler messages whose token is the record, so
 * each record's pending timeout can be removed on its own. The bar reports back through onShown,
 * which starts its timeout.
 */
package nz.co.garlerex.android.movie.abc.ui.views.sideview

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Decides which of its bars is shown: one at a time, the next one waiting until the current one is
 * dismissed, and each dismissed by timeout after its duration unless shown indefinitely.
 */
class SideAttachedBarManager {

    interface Callback {
        fun show()
        fun dismiss(@BaseSideAttachedBar.Callback.DismissEvent event: Long)
    }

    /**
     * Records are matched by callback identity, never by equality.
     */
    private class Record(val callback: Callback, var duration: Long) {
        var paused = false
    }

    private val lock = Any()
    /**
     * Timeout messages run on the main looper, whichever thread called show.
     */
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback { message ->
        if (message.what == MSG_TIMEOUT) {
            handleTimeout(message.obj as Record)
            true
        } else {
            false
        }
    })

    private var current: Record? = null
    private var next: Record? = null

    fun show(duration: Long, callback: Callback) {
        synchronized(lock) {
            val shown = current
            if (shown != null && shown.callback === callback) {
                // Already shown: only the duration changes, and its timeout starts again.
                shown.duration = duration
                handler.removeCallbacksAndMessages(shown)
                scheduleTimeout(shown)
                return
            }
            val queued = next
            // A bar already waiting keeps its slot and takes the new duration. Any other bar
            // replaces the waiting one, which is dropped without a dismiss call.
            if (queued != null && queued.callback === callback) {
                queued.duration = duration
            } else {
                next = Record(callback, duration)
            }
            if (shown != null) {
                // The shown bar makes way; the next one shows once it is dismissed.
                cancel(shown, BaseSideAttachedBar.Callback.DISMISS_EVENT_CONSECUTIVE)
            } else {
                current = null
                // With nothing shown, the new bar shows at once.
                showNext()
            }
        }
    }

    fun dismiss(callback: Callback, @BaseSideAttachedBar.Callback.DismissEvent event: Long) {
        synchronized(lock) {
            val shown = current
            val queued = next
            // Only the current or the waiting bar can be dismissed, and other callbacks are
            // ignored. This only asks the bar to hide; its slot is freed later in onDismissed.
            if (shown != null && shown.callback === callback) {
                cancel(shown, event)
            } else if (queued != null && queued.callback === callback) {
                cancel(queued, event)
            }
        }
    }

    /**
     * The bar is on screen: its timeout starts now.
     */
    fun onShown(callback: Callback) {
        synchronized(lock) {
            val shown = current
            if (shown != null && shown.callback === callback) {
                scheduleTimeout(shown)
            }
        }
    }

    /**
     * The bar has gone: the next one, if any, is shown.
     */
    fun onDismissed(callback: Callback) {
        synchronized(lock) {
            val shown = current
            if (shown != null && shown.callback === callback) {
                // Removing the pending timeout keeps it from firing for a bar that has gone.
                handler.removeCallbacksAndMessages(shown)
                current = null
                if (next != null) {
                    showNext()
                }
            }
        }
    }

    fun isCurrent(callback: Callback): Boolean = synchronized(lock) { current?.callback === callback }

    fun isCurrentOrNext(callback: Callback): Boolean =
            synchronized(lock) { current?.callback === callback || next?.callback === callback }

    fun pauseTimeout(callback: Callback) {
        synchronized(lock) {
            val shown = current
            // Pausing removes the pending timeout. Restoring schedules a full new one, not the
            // time that was left.
            if (shown != null && shown.callback === callback && !shown.paused) {
                shown.paused = true
                handler.removeCallbacksAndMessages(shown)
            }
        }
    }

    fun restoreTimeoutIfPaused(callback: Callback) {
        synchronized(lock) {
            val shown = current
            if (shown != null && shown.callback === callback && shown.paused) {
                shown.paused = false
                scheduleTimeout(shown)
            }
        }
    }

    private fun showNext() {
        val queued = next ?: return
        current = queued
        next = null
        // The timeout is not started here; it starts when the bar calls onShown.
        queued.callback.show()
    }

    private fun cancel(record: Record, event: Long) {
        handler.removeCallbacksAndMessages(record)
        record.callback.dismiss(event)
    }

    private fun scheduleTimeout(record: Record) {
        // Indefinite bars get no timeout.
        if (record.duration == BaseSideAttachedBar.LENGTH_INDEFINITE) {
            return
        }
        val millis = when {
            // Positive durations are milliseconds. LENGTH_SHORT gives 1500 ms, and any other value
            // gives 2750 ms.
            record.duration > 0 -> record.duration
            record.duration == BaseSideAttachedBar.LENGTH_SHORT -> SHORT_DURATION_MS
            else -> LONG_DURATION_MS
        }
        handler.removeCallbacksAndMessages(record)
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), millis)
    }

    private fun handleTimeout(record: Record) {
        synchronized(lock) {
            // A timeout for a record that is no longer current or next is stale and is ignored.
            if (current === record || next === record) {
                cancel(record, BaseSideAttachedBar.Callback.DISMISS_EVENT_TIMEOUT)
            }
        }
    }

    private companion object {
        const val MSG_TIMEOUT = 0
        const val SHORT_DURATION_MS = 1500L
        const val LONG_DURATION_MS = 2750L
    }
}
