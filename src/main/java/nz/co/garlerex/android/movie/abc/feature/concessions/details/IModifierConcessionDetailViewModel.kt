package nz.co.garlerex.android.movie.abc.feature.concessions.details

/**
 * The detail popup of a concession with modifier groups; the injection key of its view model.
 */
interface IModifierConcessionDetailViewModel : IConcessionDetailViewModel
