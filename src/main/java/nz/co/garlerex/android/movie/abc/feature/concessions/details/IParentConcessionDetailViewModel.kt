package nz.co.garlerex.android.movie.abc.feature.concessions.details

/**
 * The detail popup of a parent item and its alternates; the injection key of its view model.
 */
interface IParentConcessionDetailViewModel : IConcessionDetailViewModel
