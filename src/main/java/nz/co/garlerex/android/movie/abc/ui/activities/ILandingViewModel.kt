/*
 * Landing view model whose start() leads to an emission on one of two navigation streams.
 */
package nz.co.garlerex.android.movie.abc.ui.activities

import io.reactivex.Observable

interface ILandingViewModel {

    val actionGotoDefault: Observable<String>
    val actionGotoBooking: Observable<String>

    fun start()
    fun didPromptedUserForUpcomingBooking()
}
