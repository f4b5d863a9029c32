/*
 * Builds share texts for films, bookings and session invitations, and hands them to the Android
 * share chooser. shareFilm and shareBooking format a short text and go through the text-only
 * sendIntent. The two shareInvitationToMovie overloads resolve a film and cinema, one from the row
 * model and one from the shared OrderState, and pass them to downloadImage. That method fetches
 * the film image into a temp file, and the File-based sendIntent attaches it; when the download
 * fails, the share falls back to text only. getBookingDetailsTextForEmail builds a multi-line
 * booking summary, and contextProvider is cast to Context in several places, so at runtime it must
 * also be a Context or those casts throw ClassCastException.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.sharing

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Parcelable
import android.support.v4.content.FileProvider
import com.android.volley.VolleyError
import nz.co.garlerex.android.movie.abc.R.plurals
import nz.co.garlerex.android.movie.abc.R.string
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.appservice.FilmService
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaRowModel
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowModel
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionItemModel
import nz.co.garlerex.android.movie.abc.formatting.SeatDisplayFormatting
import nz.co.garlerex.android.movie.abc.formatting.TicketDisplayFormatting
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingConcession
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.Seat
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.models.Ticket
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.utils.Now
import nz.co.garlerex.android.movie.mobileApi.models.GetDownloadImageToFile
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi
import org.jdeferred.impl.DeferredObject
import org.joda.time.DateTime
import com.google.inject.Inject
import timber.log.Timber
import unnamed.DateFormatting
import unnamed.StringUtils2
import java.io.File
import java.io.IOException

/**
 * Service responsible for dealing with cinema and film sharing using the Android share functionality
 **/
class SharingService @Inject
/**
 * Guice injects every collaborator. orderState supplies the currently chosen cinema, film and
 * date, which the invitation methods and getCinemaDetailsTextForEmail read.
 */
constructor(
        private val filmService: FilmService,
        private val loyaltySettings: LoyaltySettings,
        private val ticketingSettings: TicketingSettings,
        private val cinemaService: CinemaService,
        private val stringResources: StringResources,
        private val contextProvider: IContextProvider,
        private val orderState: OrderState,
        private val mobileApi: MobileApi,
        private val cdnUrlFactory: ICdnUrlFactory) : ISharingService {

    // The rating is appended as ", rating" only when it is non-empty, so title "Up" with rating
    // "PG" gives "Up, PG", and an empty rating leaves just "Up". The result fills
    // film_rating_display_format.
    override fun shareFilm(filmId: String) {
        val film = filmService.getFilmForId(filmId)
        val s = film.title
        val filmRating = if (StringUtils2.isEmpty(film.rating)) s else s + ", " + film.rating
        val shortText = stringResources.getString(string.film_rating_display_format, filmRating)
        sendIntent(shortText, film)
    }

    // Builds the share text from the session's film, cinema and showtime, then shares it through
    // the text-only chooser path.
    override fun shareBooking(booking: Booking, session: Session) {
        val movie = session.film
        val s = movie.title

        val title = if (StringUtils2.isEmpty(movie.rating)) s else s + ", " + movie.rating

        val resourceId: Int
        val showtime = session.endTime
        // When the session's end time is earlier than Now, the past-tense format is chosen. A null
        // end time counts as upcoming.
        resourceId = if (showtime != null && showtime.millis < Now.get().millis)
            string.share_booking_old_format
        else
            string.share_booking_format

        // The format arguments go in this order: title with rating, cinema name, showtime date,
        // showtime time, then the film's website URL.
        val shortText = stringResources.getString(resourceId, title, session.cinema.name, DateFormatting.formatDate(contextProvider as Context, session.showtime), DateFormatting.formatTime(contextProvider as Context, session.showtime), session.film.websiteUrl)

        sendIntent(shortText, movie)
    }

    // The cinema comes from the cinema chosen in OrderState and the film comes from the row. The
    // image download then continues the share asynchronously.
    override fun shareInvitationToMovie(filmRowModel: FilmRowModel, id: Int) {
        val cinema = cinemaService.getCinemaForId(orderState.cinemaId.value)
        val film = filmService.getFilmForId(filmRowModel.filmId)
        // When several session groups share the id, lastOrNull picks the last one. The id must
        // match some group, because the !! on the next line throws NullPointerException when none
        // does.
        val selectedSession = filmRowModel.attrsSessionsModels.lastOrNull { it.id == id }
        val sessionItemModels = selectedSession!!.sessionItemModels
        downloadImage(film, cinema, sessionItemModels)
    }

    // This mirrors the film-row overload with the sources swapped: the cinema comes from the row
    // and the film from OrderState's chosen film.
    override fun shareInvitationToMovie(cinemaRowModel: CinemaRowModel, id: Int) {
        val cinema = cinemaService.getCinemaForId(cinemaRowModel.cinemaId)
        val film = filmService.getFilmForId(orderState.filmId.value)
        val selectedSession = cinemaRowModel.attrsSessionsModels.lastOrNull { it.id == id }
        val sessionItemModels = selectedSession!!.sessionItemModels
        downloadImage(film, cinema, sessionItemModels)
    }

    // With no session it returns an empty string. Otherwise each section ends in a newline, and a
    // section is skipped when its data is empty, null or zero.
    override fun getBookingDetailsTextForEmail(booking: Booking, mainSessionInfoModel: Session?): String {

        if (mainSessionInfoModel == null) {
            return ""
        }

        val cinema = mainSessionInfoModel.cinema
        val tickets = mainSessionInfoModel.tickets
        val seats = mainSessionInfoModel.seats
        val movie = mainSessionInfoModel.film


        val emailText = StringBuilder()
        emailText.append(movie.title)
        if (!StringUtils2.isEmpty(movie.rating)) emailText.append(", ").append(movie.rating)
        emailText.append('\n')

        emailText.append(DateFormatting.formatDateTime(contextProvider as Context, mainSessionInfoModel.showtime))
        emailText.append('\n')

        // The screen name, when present, goes before the cinema name on the same line, for example
        // "Screen 2, Cinema".
        if (!StringUtils2.isEmpty(mainSessionInfoModel.screenName)) {
            emailText.append(mainSessionInfoModel.screenName).append(", ")
        }
        emailText.append(cinema.name).append('\n')

        // The ticket section is written only when tickets exist. Seats are added inside it, so
        // seats are never listed without tickets.
        if (tickets != null && tickets.size > 0) {
            emailText.append(getTicketInformation(tickets, seats))
            emailText.append('\n')
        }

        // concessions is read through !! after the null check, so the property is nullable.
        if (booking.concessions != null && booking.concessions!!.size > 0) {
            emailText.append(getConcessionInformation(booking.concessions!!))
            emailText.append('\n')
        }

        if (!StringUtils2.isEmpty(booking.bookingReference)) {
            // The label is the booking-id format filled with the configured booking identifier,
            // followed by a space and the reference itself.
            emailText.append(stringResources.getString(string.checkout_booking_id_format, ticketingSettings.getBookingIdentifier()))
                    .append(' ').append(booking.bookingReference).append('\n')
        }

        // Each loyalty line is a label, a space and tab, then the points as formatted by
        // LoyaltySettings. Values of zero or less are left out.
        if (booking.loyaltyPointsEarned > 0) {
            emailText.append(stringResources.getString(string.booking_points_earned)).append(" \t").append(loyaltySettings.getFormattedPoints(booking.loyaltyPointsEarned)).append('\n')
        }

        if (booking.loyaltyPointsRedeemed > 0) {
            emailText.append(stringResources.getString(string.booking_points_redeemed)).append(" \t").append(loyaltySettings.getFormattedPoints(booking.loyaltyPointsRedeemed)).append('\n')
        }

        if (booking.loyaltyPointsBalance > 0) {
            emailText.append(stringResources.getString(string.booking_points_balance)).append(" \t").append(loyaltySettings.getFormattedPoints(booking.loyaltyPointsBalance)).append('\n')
        }

        return emailText.toString()
    }

    // The first intent only probes which activities accept plain text. Each match then gets its
    // own intent pinned to its package, and email-like targets also get the film title as subject.
    // When no activity matches, nothing is started.
    private fun sendIntent(emailText: String, film: Film) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, emailText)
        sendIntent.type = "text/plain"

        val resInfo = (contextProvider as Context).packageManager.queryIntentActivities(sendIntent, 0)

        val newSendIntents = ArrayList<Intent>()
        if (!resInfo.isEmpty()) {
            // Intents are built in the order queryIntentActivities returns them, so the first
            // resolved activity becomes the chooser's default target.
            for (i in resInfo.indices) {
                val activityInfo = resInfo[i]
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"

                val ai = activityInfo.activityInfo

                if (isEmail(ai)) {
                    intent.putExtra(Intent.EXTRA_SUBJECT, film.title)
                    intent.putExtra(Intent.EXTRA_TEXT, emailText)
                } else {
                    intent.putExtra(Intent.EXTRA_TEXT, emailText)
                }

                intent.`package` = activityInfo.activityInfo.packageName
                newSendIntents.add(intent)
            }

            // The first intent becomes the chooser's main target
            val defaultIntent = newSendIntents.removeAt(0)

            // Then display the chooser intent based on the default available intent.
            val sendChooserIntent = Intent.createChooser(defaultIntent, stringResources.getString(string.share_with))

            // The remaining intents are offered in the chooser as well
            sendChooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, newSendIntents.toTypedArray<Parcelable>())
            // Without FLAG_ACTIVITY_NEW_TASK, starting an activity from a non-Activity Context
            // throws, and contextProvider may be an application context.
            sendChooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            (contextProvider as Context).startActivity(sendChooserIntent)
        }
    }

    // A null file means a text-only share; otherwise the image is shared through a content URI.
    // Email-like apps receive the session times in their text and other apps receive the text
    // without times, while every target gets the film title as subject and the image URI when
    // there is one.
    internal fun sendIntent(file: File?, film: Film, cinema: Cinema, sessions: List<SessionItemModel>?) {
        val sendIntent = Intent()

        var uri: Uri? = null

        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, getCinemaDetailsTextForEmail(film, cinema, null))

        // The MIME type also drives the activity query, so when a file exists only apps that
        // accept images are offered.
        val mimeType = if (file == null) "text/plain" else "image/*"
        if (file != null) {
            val activityContext = contextProvider.activityContext
            val applicationContext = contextProvider.applicationContext

            // The authority is the application package name plus ".provider". FileProvider looks
            // up a provider registered under that authority whose paths cover the file, and throws
            // IllegalArgumentException if none does.
            uri = FileProvider.getUriForFile(activityContext, applicationContext.packageName + ".provider", file)
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
        }
        sendIntent.type = mimeType

        val applicationContext = contextProvider.applicationContext
        // The probe carries the image URI and text, and only the activities it resolves to become
        // chooser entries.
        val resInfo = applicationContext.packageManager.queryIntentActivities(sendIntent, 0)
        val newSendIntents = ArrayList<Intent>()

        if (!resInfo.isEmpty()) {
            resInfo.forEach {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = mimeType

                val ai = it.activityInfo

                if (isEmail(ai)) {
                    intent.putExtra(Intent.EXTRA_TEXT, getCinemaDetailsTextForEmail(film, cinema, sessions))
                } else {
                    intent.putExtra(Intent.EXTRA_TEXT, getCinemaDetailsTextForEmail(film, cinema, null))
                }
                intent.putExtra(Intent.EXTRA_SUBJECT, film.title)

                if (uri != null) {
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                }

                intent.`package` = it.activityInfo.packageName
                newSendIntents.add(intent)
            }

            // The first intent becomes the chooser's main target
            val defaultIntent = newSendIntents.removeAt(0)

            // Then display the chooser intent based on the default available intent.
            val sendChooserIntent = Intent.createChooser(defaultIntent, stringResources.getString(string.share_with))

            // The remaining intents are offered in the chooser as well
            sendChooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, newSendIntents.toTypedArray<Parcelable>())
            sendChooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // Lets the receiving app read the shared image
            sendChooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Unlike the text-only variant, this one starts the chooser from the activity context.
            contextProvider.activityContext.startActivity(sendChooserIntent)
        }
    }

    // The image URL comes from the CDN factory for the film's id, and the download writes to a
    // temp file. Progress states go to a local DeferredObject. On success the downloaded file
    // feeds the image share; on failure the share still goes ahead with a null file.
    private fun downloadImage(film: Film, cinema: Cinema, sessions: List<SessionItemModel>) {
        val url = cdnUrlFactory.createUrlForFilmImage(film.id).toString()

        // This may be null if the temp file could not be created.
        val tempFile = getTempFile(contextProvider as Context, url)
        val getDownloadImageToFile = GetDownloadImageToFile()
        getDownloadImageToFile.setImageUrl(url)
        getDownloadImageToFile.setFile(tempFile)

        val deferred = DeferredObject<File, VolleyError, TaskSuccessState>()

        Timber.d("Image downloading has started")

        deferred.notify(TaskSuccessState.Started)
        // The share is started from these callbacks, so it happens after the download settles
        // rather than when this method returns.
        mobileApi.getDownloadImageToFile(getDownloadImageToFile).done {
            deferred.notify(TaskSuccessState.Running)
            Timber.d("Image is downloaded")


            deferred.notify(TaskSuccessState.Finished)
            sendIntent(it, film, cinema, sessions)

        }.fail {
            Timber.d("Error downloading image")
            sendIntent(null, film, cinema, sessions)

        }
    }


    // The URL's last path segment becomes the file-name prefix. createTempFile adds random
    // characters before ".jpg" and places the file in the external cache directory. An IOException
    // leaves the result null.
    private fun getTempFile(context: Context, url: String): File? {
        var result: File? = null
        try {
            val filename = Uri.parse(url).lastPathSegment
            // The temporary file.
            result = File.createTempFile(filename, ".jpg", context.externalCacheDir)

        } catch (e: IOException) {
            // Error while creating file
        }

        return result
    }


    private fun isEmail(ai: ActivityInfo): Boolean {
        // Matching is a case-insensitive substring test on either the package or the activity
        // class name, so a package such as "com.example.mail" counts as email.
        return ai.packageName.toLowerCase().contains("mail") || ai.name.toLowerCase().contains("mail")
    }

    // Unlike shareFilm, the rating goes in parentheses here, so "Up" with "PG" gives "Up (PG)".
    // The selected date becomes day/month without zero padding, so 5 March gives "5/3".
    private fun getCinemaDetailsTextForEmail(film: Film, cinema: Cinema, sessions: List<SessionItemModel>?): String {
        var filmRatingText = film.title
        if (!StringUtils2.isEmpty(film.rating)) filmRatingText = filmRatingText + " (" + film.rating + ")"
        val date = (orderState.currentlySelectedDate.value as DateTime).dayOfMonth.toString() + "/" + (orderState.currentlySelectedDate.value as DateTime).monthOfYear

        val emailText: String
        // With sessions, the text uses a plural format chosen by the session count and lists the
        // times; without them, a fixed format omits the times.
        if (sessions != null) {
            var sCurrentLine = ""

            // Times are joined with " | " between items only, so two sessions give "10:00 | 13:30"
            // and a single one gives just its time.
            for (i in sessions.indices) {
                sCurrentLine = sCurrentLine + sessions[i].timeFormatted
                if (i < sessions.size - 1) {
                    sCurrentLine = sCurrentLine + " | "
                }
            }

            // getQuantityString picks the plural form from sessions.size. The format is then
            // filled with the title, cinema name, date and joined times, in that order.
            val format = (contextProvider as Context).resources.getQuantityString(plurals.share_session_selection_format, sessions.size)
            emailText = String.format(format, filmRatingText, cinema.name, date, sCurrentLine)
        } else {
            emailText = stringResources.getString(string.share_movie_session_format, filmRatingText, cinema.name, date)
        }
        return emailText
    }

    // The output is the formatted ticket list, followed by the seat label and the seat list when
    // seats are known.
    private fun getTicketInformation(tickets: List<Ticket>, seats: List<Seat>?): String {
        val ticketInfo = StringBuilder()
        ticketInfo.append(TicketDisplayFormatting.getTicketListForDisplay(contextProvider as Context, tickets))

        if (seats != null) {
            ticketInfo.append(stringResources.getString(string.checkout_standard_num_of_seat)).append(SeatDisplayFormatting.getSeatListForDisplay(stringResources, seats))
        }

        return ticketInfo.toString()
    }

    // Despite the parameter name, the items are booking concessions. An empty list yields an empty
    // string.
    private fun getConcessionInformation(tickets: List<BookingConcession>): String {
        val concessionInfo = StringBuilder()

        for (ticket in tickets) {
            // Each item reads as quantity, " x ", description, e.g. "2 x Popcorn"; items are
            // separated by newlines.
            if (concessionInfo.isNotEmpty()) concessionInfo.append('\n')
            concessionInfo.append(ticket.quantityBooked)
                    .append(" x ")
                    .append(ticket.description)
        }

        return concessionInfo.toString()
    }
}
