package nz.co.garlerex.android.movie.abc.feature.sessions.sharing

import nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaRowModel
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowModel
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.Session

/**
 * Shares a film, a booking, or an invitation to some sessions through the apps that can send text.
 */
interface ISharingService {

    fun shareFilm(filmId: String)

    fun shareBooking(booking: Booking, session: Session)

    /**
     * Invites to the film row's sessions of the attributes group with this id.
     */
    fun shareInvitationToMovie(filmRowModel: FilmRowModel, id: Int)

    /**
     * Invites to the cinema row's sessions of the attributes group with this id.
     */
    fun shareInvitationToMovie(cinemaRowModel: CinemaRowModel, id: Int)

    /**
     * The booking as text for an e-mail or a calendar entry; empty without a session.
     */
    fun getBookingDetailsTextForEmail(booking: Booking, mainSessionInfoModel: Session?): String
}
