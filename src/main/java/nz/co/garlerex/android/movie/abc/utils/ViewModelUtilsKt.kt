/*
 * Exposes one shared ViewModelProvider.Factory that asks the app injector for an instance of
 * whatever ViewModel class the provider requests.
 */
@file:JvmName("ViewModelUtilsKt")

package nz.co.garlerex.android.movie.abc.utils

import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return Injection.getInjector().getInstance(modelClass)
    }
}
