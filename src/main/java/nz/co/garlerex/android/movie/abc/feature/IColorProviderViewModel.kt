package nz.co.garlerex.android.movie.abc.feature

/**
 * Gives view models the theme's secondary accent colour (a colour value, not a resource id).
 */
interface IColorProviderViewModel {
    fun getSecondaryAccentColor(): Int
}
