package nz.co.garlerex.android.movie.abc.observables

import java.util.concurrent.CopyOnWriteArrayList

/**
 * A one-shot notification a view model raises for its view: each raise calls every listener added
 * at that moment with the value (null for an Event<Void>). Nothing is kept for later listeners.
 */
class Event<T> {

    private val listeners = CopyOnWriteArrayList<(T?) -> Unit>()

    fun addListener(listener: (T?) -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: (T?) -> Unit) {
        listeners.remove(listener)
    }

    fun raise(value: T? = null) {
        for (listener in listeners) {
            listener(value)
        }
    }
}
