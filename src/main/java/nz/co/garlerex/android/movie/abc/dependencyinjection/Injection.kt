package nz.co.garlerex.android.movie.abc.dependencyinjection

import com.google.inject.Guice
import com.google.inject.Injector
import nz.co.garlerex.android.movie.abc.VistaApplication

/**
 * The application's injector, built from the main module on first use. It belongs to the running
 * application: an application started anew in the same process (as each test does) gets its own,
 * with its own singletons. Java reads it with getInjector(), Kotlin with either getInjector() or
 * the injector property.
 */
object Injection {

    private var owner: VistaApplication? = null
    private var current: Injector? = null

    @get:JvmName("injector")
    val injector: Injector
        get() = getInjector()

    @JvmStatic
    @Synchronized
    fun getInjector(): Injector {
        val application = VistaApplication.getCurrent()
        return current?.takeIf { owner === application }
                ?: Guice.createInjector(MainModule()).also {
                    current = it
                    owner = application
                }
    }
}
