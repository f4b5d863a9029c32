@file:JvmName("ViewModelUtilsKt")

package nz.co.garlerex.android.movie.abc.utils

import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import unnamed.aj
import unnamed.am

/**
 * Every creation goes to the injector, and nothing is cached here.
 */
val viewModelFactory: am = object : am {
    override fun <T : aj?> create(modelClass: Class<T>): T {
        return Injection.getInjector().getInstance(modelClass)
    }
}
