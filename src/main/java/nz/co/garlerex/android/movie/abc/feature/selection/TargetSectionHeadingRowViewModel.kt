package nz.co.garlerex.android.movie.abc.feature.selection

/**
 * A section heading that keeps the item its section is for.
 */
class TargetSectionHeadingRowViewModel<out T>(val target: T) : SectionHeadingRowViewModel()
