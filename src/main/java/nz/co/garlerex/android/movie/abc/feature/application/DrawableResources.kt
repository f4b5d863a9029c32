/*
 * Declares lookups of dimension values and drawables by Android resource id, for implementers to
 * supply.
 */
package nz.co.garlerex.android.movie.abc.feature.application

import android.graphics.drawable.Drawable
import android.support.annotation.DimenRes
import android.support.annotation.DrawableRes

interface DrawableResources {

    fun getDimension( @DimenRes id : Int ) : Float
    fun getDrawable( @DrawableRes id : Int ) : Drawable
}
