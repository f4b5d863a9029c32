package nz.co.garlerex.android.movie.abc.feature.concessions.details

/**
 * The detail popup of a concession without choices; the injection key of its view model.
 */
interface INormalConcessionDetailView : IConcessionDetailViewModel
