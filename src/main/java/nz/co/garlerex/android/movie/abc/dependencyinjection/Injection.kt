package nz.co.garlerex.android.movie.abc.dependencyinjection

import com.google.inject.Guice
import com.google.inject.Injector

/**
 * The application's injector, built from the main module on first use. Java reads it with
 * getInjector(), Kotlin with either getInjector() or the injector property.
 */
object Injection {

    @get:JvmName("injector")
    val injector: Injector by lazy { Guice.createInjector(MainModule()) }

    @JvmStatic
    fun getInjector(): Injector = injector
}
