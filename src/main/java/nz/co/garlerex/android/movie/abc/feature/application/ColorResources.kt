package nz.co.garlerex.android.movie.abc.feature.application

import android.support.annotation.ColorRes

/**
 * Colour lookup by resource id; the id must name a colour resource.
 */
interface ColorResources {
    fun getColor(@ColorRes resourceId: Int): Int
}
