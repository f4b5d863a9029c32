package nz.co.garlerex.android.movie.abc.utils

import android.app.Activity
import android.content.Intent
import android.util.SparseArray
import com.google.zxing.integration.android.IntentIntegrator
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection

/**
 * Reactive wrapper for startActivityForResult.
 *
 * ```
 * RxActivityResult.startActivityForResult(this, intent)
 *     .subscribe { state ->
 *
 *     }
 * ```
 */

object RxActivityResult {
    /**
     * Callers using the default share this one code, so only one such request may be pending at a
     * time.
     */
    private const val NO_REQUEST_CODE = 598
    // Keep a map to pair ActivityResultState with requests
    private val queue = SparseArray<SingleSubject<ActivityResultState>>()

    fun startActivityForResult(activity: Activity, intent: Intent,
                               // Default requestCode can be config before calling register()
                               requestCode: Int = NO_REQUEST_CODE): Single<ActivityResultState> =
            register({ activity.startActivityForResult(intent, it) }, requestCode)

    /**
     * Results for codes with no pending entry are ignored. The entry is removed before delivery.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val subject = queue[requestCode]
        queue.remove(requestCode)
        subject?.onSuccess(ActivityResultState(requestCode, resultCode, data))
    }

    /**
     * Unlike register, the subject is queued only on subscribe and only if the scanner started. A
     * second scan throws while one is pending.
     */
    fun startBarcodeScanner(activity: Activity): Single<ActivityResultState> {
        val requestCode = IntentIntegrator.REQUEST_CODE
        if (queue.indexOfKey(requestCode) >= 0) {
            throw IllegalStateException("Cannot open another actitity for result if there is already one " +
                    "pending with request code: $requestCode")
        }
        val subject = SingleSubject.create<ActivityResultState>()
        return subject.doOnSubscribe {
            val scanner = IntentIntegrator(activity)
            val intent = scanner.initiateScan()
            // A non-null result from initiateScan is treated as failure to open the scanner. Null
            // means the scan started.
            if (intent != null) {
                subject.onError(OpenBarcodeScanException())
            } else {
                Injection.getInjector().getInstance(Foreground::class.java).isFromScanner(true)
                queue.append(requestCode, subject)
            }
        }.doFinally {
            clean(subject, requestCode)
        }
    }

    fun register(
        action: (requestCode: Int) -> Unit,
        // Default requestCode can be config before calling register()
        requestCode: Int = NO_REQUEST_CODE
    ): Single<ActivityResultState> {
        // The entry is queued before subscription. A repeat code throws even if the first Single
        // was never subscribed.
        if (queue.indexOfKey(requestCode) >= 0) {
            throw IllegalStateException("Cannot open another actitity for result if there is already one " +
                    "pending with request code: $requestCode")
        }
        val subject = SingleSubject.create<ActivityResultState>()
        queue.append(requestCode, subject)
        // The action runs each time the Single is subscribed.
        return subject.doOnSubscribe {
            action(requestCode)
        }.doFinally {
            clean(subject, requestCode)
        }
    }

    fun <T> clean(subject: SingleSubject<T>, requestCode: Int) {
        // Handle dispose of rx stream when requestCode's subject is never called.
        // Remove queue reference without calling subject.onError()
        val o = subject.hasObservers()
        // The entry stays while any other subscriber still observes the subject.
        if (!o && queue[requestCode] === subject) {
            queue.remove(requestCode)
        }
    }
}
