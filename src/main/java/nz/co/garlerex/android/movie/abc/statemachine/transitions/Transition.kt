package nz.co.garlerex.android.movie.abc.statemachine.transitions

import nz.co.garlerex.android.movie.abc.statemachine.Progress
import org.jdeferred.Promise

/**
 * A condition on a move between two states. The state machine checks every transition registered
 * for an action; at most one may resolve true.
 */
interface Transition {
    fun isAllowed(): Promise<Boolean, String, Progress>
}
