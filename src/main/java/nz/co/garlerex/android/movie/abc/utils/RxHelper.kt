/*
 * Bridges Android data-binding observables and jdeferred promises into RxJava types. Binding
 * sources all go through one generic adapter: it registers a property-changed callback that pushes
 * a fresh value into a PublishSubject, and it unregisters that callback once the last subscriber
 * leaves. Values are pushed only on change, never on subscribe. Promise adapters wrap done and
 * fail callbacks in a Single or Completable and turn failure values into Throwables through
 * promiseErrorToException.
 */
package nz.co.garlerex.android.movie.abc.utils

import android.databinding.Observable as DataObservable
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableList
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.subjects.PublishSubject
import org.jdeferred.Promise

/**
 * Each change emits the boolean read at that moment, not the value that was current when
 * subscribing.
 */
fun ObservableBoolean.toRx(): Observable<Boolean> {
    return toRx { get() }
}

fun <T> ObservableField<T>.toRx(): Observable<T> {
    return toRx { get() }
}

/**
 * Emits the observable itself on each change, so subscribers read whatever properties they need
 * from it.
 */
fun DataObservable.toRx(): Observable<DataObservable> {
    return toRx(this)
}

fun <T> DataObservable.toRx(target: T): Observable<T> {
    return toRx { target }
}

fun <T> DataObservable.toRx(callable: () -> T): Observable<T> {

    // A PublishSubject keeps this hot: late subscribers miss earlier changes, and all subscribers
    // share one callback.
    val subject = PublishSubject.create<T>()

    val listener = object : DataObservable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: DataObservable, propertyId: Int) {
            // The callable runs once per notification whatever the propertyId is, so a change to
            // any property emits a value.
            subject.onNext(callable())
        }
    }

    addOnPropertyChangedCallback(listener)
    // doFinally runs when a subscriber completes, errors or disposes, and the callback is removed
    // only if no other subscriber is still attached.
    return subject.doFinally {
        if (!subject.hasObservers()) {
            removeOnPropertyChangedCallback(listener)
        }
    }
}

fun <T> ObservableList<T>.toRx(): Observable<List<T>?> {
    val subject = PublishSubject.create<List<T>?>()
    val listener = this@toRx.onListChanged { list -> subject.onNext(list) }

    return subject.doFinally {
        if (!subject.hasObservers()) {
            removeOnListChangedCallback(listener)
        }
    }
}

/**
 * The action is invoked again for each subscription, so each subscriber gets its own promise, and
 * the isDisposed checks drop results that arrive after disposal.
 */
fun <D, F, R> asRx(action: () -> Promise<D, F, R>): Single<D> =
        Single.create<D> { observer ->
            action()
                .done { result ->
                    if (!observer.isDisposed)
                        observer.onSuccess(result)
                }
                .fail { error ->
                    if (!observer.isDisposed)
                        observer.onError(promiseErrorToException(error))
                }
        }

fun <D, F, R> asCompletable(action: () -> Promise<D, F, R>): Completable =
        Completable.create { observer ->
            action()
                .done { _ ->
                    if (!observer.isDisposed)
                        observer.onComplete()
                }
                .fail { error ->
                    if (!observer.isDisposed)
                        observer.onError(promiseErrorToException(error))
                }
        }

@JvmName("asRxOfAction")
fun <D, F, R> (() -> Promise<D, F, R>).asRx(): Single<D> = asRx(this)

/**
 * Unlike asRx, every subscription attaches more callbacks to this one existing promise.
 */
fun <D, F, R> Promise<D, F, R>.toRx(): Single<D> =
        Single.create<D> { observer ->
            this.done { result ->
                if (!observer.isDisposed)
                    observer.onSuccess(result)
            }
            this.fail { error ->
                if (!observer.isDisposed)
                    observer.onError(promiseErrorToException(error))
            }
        }

// Wraps a promise failure value into a Throwable that Rx can emit
fun <F> promiseErrorToException(error: F): Throwable =
        when (error) {
            is Throwable -> error
            is String -> Exception(error)
            else -> PromiseFailException(error as Any)
    }

private fun <T1, T2, T3, R> RxZip(
    source1: ObservableSource<T1>,
    source2: ObservableSource<T2>,
    source3: ObservableSource<T3>,
    zipper: (T1, T2, T3) -> R
): Observable<R> {
    return Observable.zip<T1, T2, T3, R>(source1, source2, source3, Function3 { t1, t2, t3 -> zipper(t1, t2, t3) })
}
