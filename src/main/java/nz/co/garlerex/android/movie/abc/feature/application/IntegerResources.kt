/*
 * Declares a lookup of integer values by Android resource id.
 */
package nz.co.garlerex.android.movie.abc.feature.application

import android.support.annotation.IntegerRes

interface IntegerResources {
    fun getInteger(@IntegerRes id: Int): Int
}
