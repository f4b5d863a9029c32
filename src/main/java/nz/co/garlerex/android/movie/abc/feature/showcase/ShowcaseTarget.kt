/*
 * Names the coach-mark targets, and each constant's ordinal serves as a tap-target id.
 */
package nz.co.garlerex.android.movie.abc.feature.showcase

internal enum class ShowcaseTarget {
    MENU,
    FILTERS,
    CINEMAS

}
