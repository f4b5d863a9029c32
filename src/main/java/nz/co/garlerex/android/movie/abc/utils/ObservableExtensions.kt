/*
 * Turns a lambda into a data-binding callback, registers it on the receiver and returns it. For
 * lists, every kind of change event, whatever its positions or counts, goes to the same action
 * along with the sender list. For plain observables, the changed property id is dropped and the
 * action takes no arguments.
 */
package nz.co.garlerex.android.movie.abc.utils

import android.databinding.Observable
import android.databinding.ObservableList

inline fun <T, K : ObservableList<T>> ObservableList<T>.onListChanged(
    crossinline action: (K) -> Unit
): ObservableList.OnListChangedCallback<K> =
    object : ObservableList.OnListChangedCallback<K>() {
        override fun onChanged(sender: K) {
            action(sender)
        }

        override fun onItemRangeMoved(sender: K, fromPosition: Int, toPosition: Int, itemCount: Int) {
            action(sender)
        }

        override fun onItemRangeInserted(sender: K, positionStart: Int, itemCount: Int) {
            action(sender)
        }

        override fun onItemRangeChanged(sender: K, positionStart: Int, itemCount: Int) {
            action(sender)
        }

        override fun onItemRangeRemoved(sender: K, positionStart: Int, itemCount: Int) {
            action(sender)
        }
    }.also {
        // Registration happens as soon as the callback is built, so each call adds one more
        // listener; keep the returned callback if it must be removed later.
        addOnListChangedCallback(it)
    }

inline fun Observable.onChanged(crossinline action: () -> Unit): Observable.OnPropertyChangedCallback =
    object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            action()
        }
    }.also {
        addOnPropertyChangedCallback(it)
    }
