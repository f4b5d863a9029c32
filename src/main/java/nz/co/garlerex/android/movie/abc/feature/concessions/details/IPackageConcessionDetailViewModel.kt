package nz.co.garlerex.android.movie.abc.feature.concessions.details

/**
 * The detail popup of a package and its child items; the injection key of its view model.
 */
interface IPackageConcessionDetailViewModel : IConcessionDetailViewModel
