package nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions

import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowModel
import nz.co.garlerex.android.movie.abc.models.Session

/**
 * Finds all sessions with the same start time as the selected session.
 */
fun findSessionsWithSameStartTime(selectedSession: Session, filmRowModel: FilmRowModel): List<Session> {
    // Collects sessions from every attribute group, including the selected session itself when the
    // row holds it.
    return filmRowModel.attrsSessionsModels.asSequence()
        .flatMap { it.sessionItemModels.asSequence().map { it.session } }
        .filter { session -> session.showtime == selectedSession.showtime }
        .toList()
}

/**
 * Checks whether more than one session starts at the same time as the selected session
 * and at least one of those sessions is deliverable.
 */
fun hasSessionWithSameStartTime(selectedSession: Session, filmRowModel: FilmRowModel): Boolean {
    val sameStartSessions = findSessionsWithSameStartTime(selectedSession, filmRowModel)
    // A single match gives false even if deliverable; any match, selected included, may satisfy
    // the check.
    if (sameStartSessions.size > 1) {
        return sameStartSessions.any { it.isDeliverable }
    }
    return false
}
