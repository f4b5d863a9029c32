/*
 * Caches objects per FragmentManager inside a retained, headless Holder fragment, so a fragment or
 * activity gets the same instance back after a configuration change. Fragments use their child
 * fragment manager and activities use their support fragment manager. storeOf then finds or adds
 * the Holder, and the object is looked up in its ViewModelStore. On a miss, the object is built by
 * the injector (keyed by class name) or by a caller's Callable (keyed by tag), stored, and for
 * injection the optional listener is told.
 */
package nz.co.garlerex.android.movie.abc.utils

import android.annotation.SuppressLint
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import timber.log.Timber
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import java.util.HashMap
import java.util.concurrent.Callable

object ViewModelUtils {

    private const val TAG = "nz.co.garlerex.android.movie.mbocinemas.VIEWMODEL_HOLDER"
    private const val DEFAULT_KEY = "nz.co.garlerex.android.movie.mbocinemas.DEFAULT_KEY"


    private inline fun <reified VM : Any> findOrInjectViewModel(fragment: Fragment): VM {
        return findOrInjectViewModel(fragment, VM::class.java)
    }

    private inline fun <reified VM : Any> findOrInjectViewModel(activity: FragmentActivity): VM {
        return findOrInjectViewModel(activity.supportFragmentManager, VM::class.java)
    }

    @JvmOverloads
    fun <VM : Any> findOrInjectViewModel(fragment: Fragment, cls: Class<VM>, listener: OnInjectedListener<in VM>? = null): VM {
        val fm = fragment.childFragmentManager
        return findOrInjectViewModel(fm, cls, listener)
    }

    fun <VM : Any> findOrInjectViewModel(activity: FragmentActivity, cls: Class<VM>, listener: OnInjectedListener<in VM>? = null): VM {
        val fm = activity.supportFragmentManager
        return findOrInjectViewModel(fm, cls, listener)
    }

    /**
     * The key is DEFAULT_KEY plus the class's canonical name, so there is at most one injected
     * instance per class per fragment manager. The listener fires only when a new instance is
     * injected, never on a cache hit.
     */
    fun <VM : Any> findOrInjectViewModel(fragmentManager: FragmentManager, cls: Class<VM>, listener: OnInjectedListener<in VM>? = null): VM {
        val store = fragmentManager.storeOf()
        val key = store.buildKey(cls)

        return (store[key] ?: Injection.getInjector()
                .getInstance(cls)
                .also {
                    store.put(key, it)
                    listener?.onInjected(it)
                }) as VM
    }

    /**
     * Keys by the caller's tag instead of the class, so several instances of one class can
     * coexist. The creator runs only on a miss.
     */
    fun <VM : Any> findOrCreateViewModel(fragment: Fragment,
                                         tag: String,
                                         creator: Callable<VM>): VM {
        val fm = fragment.childFragmentManager
        val store = fm.storeOf()
        return (store[tag] ?: creator.call().also {
            store.put(tag, it)
        }) as VM
    }

    /**
     * commitNow attaches the holder synchronously, so a second call straight after finds it by TAG
     * instead of adding another holder.
     */
    private fun FragmentManager.storeOf(): ViewModelStore {
        return ((findFragmentByTag(TAG) as Holder?)
                ?: run {
                    Timber.d("ViewModel Holder --> requested new for FM ${hashCode()}")
                    Holder().also {
                        beginTransaction().add(it, TAG).commitNow()
                    }
                }).store
    }

    /**
     * Goes through ViewModelProviders with the injector-backed viewModelFactory, not the Holder
     * store, and rethrows any failure as a RuntimeException naming the class.
     */
    private inline fun <reified VM : Any> provideViewModel(fragment: Fragment): VM {
        try {
            return ViewModelProviders.of(fragment, viewModelFactory).get(VM::class.java as Class<ViewModel>) as VM
        } catch (e: Exception) {
            throw RuntimeException("Can not instantiate view model: ${VM::class.java.canonicalName}")
        }
    }

    // Retained fragment that keeps the view models of its fragment manager across configuration changes
    @SuppressLint("ValidFragment")
    class Holder : Fragment() {
        /**
         * Lives as long as the retained Holder, which outlives configuration changes because of
         * retainInstance.
         */
        internal val store = ViewModelStore()

        init {
            retainInstance = true
        }

    }

    class ViewModelStore {

        private val map = HashMap<String, Any>()

        internal fun <T> put(key: String, obj: T) {
            // The !! makes a null obj throw instead of being stored, so a null from get can only
            // mean a miss.
            map[key] = obj!!
        }

        internal operator fun get(key: String): Any? {
            return map[key]
        }

        /**
         * Anonymous and local classes have no canonical name and are rejected. For example, class
         * Foo in package p yields DEFAULT_KEY followed by ":p.Foo".
         */
        internal fun buildKey(modelClass: Class<*>): String {
            val modelName: String = modelClass.canonicalName
                    ?: throw IllegalArgumentException("Model $modelClass can not be anonymous class")

            return "$DEFAULT_KEY:$modelName"
        }
    }

}
