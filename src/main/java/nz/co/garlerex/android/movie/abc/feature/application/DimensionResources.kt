package nz.co.garlerex.android.movie.abc.feature.application

import android.support.annotation.DimenRes

/**
 * Dimension lookup by resource id, in pixels, kept behind an interface.
 */
interface DimensionResources {
    fun getDimension(@DimenRes resourceId: Int): Float
    fun getDimensionPixelOffset(@DimenRes resourceId: Int): Int
    fun getDimensionPixelSize(@DimenRes resourceId: Int): Int
}
