/*
 * Base for a ticket-flow step that lists one day's sessions: onCreateView finds the views and
 * creates a button per day, and onResume and day taps reload the list, while subclasses turn the
 * loaded sessions into rows. Loading chains cinemas, then films, then the day's sessions for
 * getCinemaIds, and a reply is shown only while its day is still selected and the fragment is
 * attached. A picked session is held in pickedSession and written into the order in commitChanges.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;

import org.jdeferred.DonePipe;
import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.AttributeService;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.appservice.IAdvanceSalesService;
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider;
import nz.co.garlerex.android.movie.abc.appservice.SessionService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateWriter;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.AttrsSessionsModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionItemModel;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment;

/**
 * A session step of buying tickets: the sessions of one day as rows (a cinema's or a film's), each
 * row's sessions grouped by their attributes. A row of days above picks the day (today and the
 * week ahead, starting at the day chosen in the film list). Picking a session puts it, its film
 * and its cinema into the order and moves the flow on.
 */
public abstract class SessionSelectionFragment extends VistaWizardFragment {

    /**
     * Number of day buttons counted from the selected day: with 7, the row runs from that day to
     * six days after it.
     */
    private static final int DAYS_SHOWN = 7;

    @Inject
    protected OrderState orderState;

    @Inject
    protected IOrderStateReader orderStateReader;

    @Inject
    private IOrderStateWriter orderStateWriter;

    @Inject
    private SessionService sessionService;

    @Inject
    protected FilmService filmService;

    @Inject
    protected CinemaService cinemaService;

    @Inject
    private AttributeService attributeService;

    @Inject
    protected IAdvanceSalesService advanceSalesService;

    @Inject
    protected IDateFormatProvider dateFormatProvider;

    private LinearLayout days;
    private LinearLayout rows;
    private View progressBar;
    private TextView emptyText;
    /**
     * Always at the start of a day, so isEqual against the button tags, built with plusDays from
     * it, matches exactly.
     */
    private DateTime selectedDay;
    /**
     * Null until onSessionPicked; commitChanges writes nothing while it is null.
     */
    private Session pickedSession;

    /** The cinemas whose sessions are loaded; none means all cinemas. */
    protected abstract String[] getCinemaIds();

    /** Adds a row per cinema or film of the day's sessions to [container]; false when none fit. */
    protected abstract boolean addRows(LinearLayout container, List<Session> sessions);

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_session_selection, container, false);
        days = (LinearLayout) view.findViewById(R.id.session_days);
        rows = (LinearLayout) view.findViewById(R.id.session_rows);
        progressBar = view.findViewById(R.id.progress_bar);
        emptyText = (TextView) view.findViewById(R.id.empty_text);
        // Runs after the view fields are assigned, since it fills the days layout.
        createComponents(savedInstanceState);
        return view;
    }

    @Override
    protected void createComponents(final Bundle savedInstanceState) {
        // Falls back to today when the order has no date, and moves a past date up to today; a
        // date of yesterday evening becomes today at the start of the day.
        final DateTime chosen = orderState.getCurrentlySelectedDate().getValue();
        selectedDay = (chosen != null ? chosen : DateTime.now()).withTimeAtStartOfDay();
        final DateTime today = DateTime.now().withTimeAtStartOfDay();
        if (selectedDay.isBefore(today)) {
            selectedDay = today;
        }
        // Writes back only when the day differs from the stored date's day, so an order already
        // holding today at 15:00 is left as it is.
        if (chosen == null || !selectedDay.isEqual(chosen.withTimeAtStartOfDay())) {
            // The order always has a day, not a past one, while its sessions show (sharing a session reads it).
            orderStateWriter.setSelectedDate(selectedDay);
        }
        // Clears old buttons so a repeated createComponents does not add a second set.
        days.removeAllViews();
        for (int i = 0; i < DAYS_SHOWN; i++) {
            final DateTime day = selectedDay.plusDays(i);
            final Button button = new Button(getContext());
            // Only today's button reads as today; the others show the formatted weekday and date.
            button.setText(day.isEqual(today) ? getString(R.string.today) : dateFormatProvider.EEEE_d_MMMM(day));
            button.setTag(day);
            // Each loop pass has its own final day, so every listener keeps the date of its own
            // button.
            button.setOnClickListener(v -> selectDay(day));
            days.addView(button);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so each return to this step fetches the sessions again.
        load();
    }

    private void selectDay(final DateTime day) {
        // Tapping the already selected day does nothing; another day is stored in the order before
        // loading, so the order and the list agree.
        if (!day.isEqual(selectedDay)) {
            selectedDay = day;
            orderStateWriter.setSelectedDate(day);
            load();
        }
    }

    private void load() {
        // Marks the button whose tag equals selectedDay as selected and clears the rest.
        for (int i = 0; i < days.getChildCount(); i++) {
            days.getChildAt(i).setSelected(selectedDay.isEqual((DateTime) days.getChildAt(i).getTag()));
        }
        // Old rows and the empty text go, and the spinner shows, before the request, so the
        // previous day's rows never sit under the new selection.
        rows.removeAllViews();
        emptyText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Captures the day this load is for; the callbacks below drop a reply whose day is no
        // longer selected.
        final DateTime day = selectedDay;
        // Names and titles of the rows come from the loaded cinemas and films.
        cinemaService.getCinemas(true)
                .then((DonePipe<List<nz.co.garlerex.android.movie.abc.models.Cinema>, List<nz.co.garlerex.android.movie.abc.models.Film>, VolleyError, TaskSuccessState>)
                        cinemas -> filmService.getFilms(true))
                .then((DonePipe<List<nz.co.garlerex.android.movie.abc.models.Film>, List<Session>, VolleyError, TaskSuccessState>)
                        films -> sessionService.getSessionsForDateAndCinemas(day, getCinemaIds()))
                .done(sessions -> {
                    // A slower reply for an earlier day, or one arriving after the fragment is
                    // detached, is ignored and leaves the current load's spinner in place.
                    if (day.isEqual(selectedDay) && isAdded()) {
                        progressBar.setVisibility(View.GONE);
                        // A day with no sessions and a day whose sessions all fail the subclass's
                        // filter both show the same no-sessions text.
                        if (!addRows(rows, sessions)) {
                            showEmpty(getString(R.string.no_sessions_on_day));
                        }
                    }
                })
                .fail(error -> {
                    // A failure at any of the three chained steps ends here with the generic error
                    // text.
                    if (day.isEqual(selectedDay) && isAdded()) {
                        progressBar.setVisibility(View.GONE);
                        showEmpty(getString(R.string.message_unknown_error));
                    }
                });
    }

    private void showEmpty(final String text) {
        emptyText.setText(text);
        emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * The sessions of a row grouped by their attributes, each group in start time order, groups in
     * the order their first session starts.
     */
    protected List<AttrsSessionsModel> buildAttrsSessionsModels(final List<Session> sessions) {
        // Sorts a copy by showtime, leaving the caller's list untouched; the LinkedHashMap then
        // keeps groups in the order of their earliest session.
        final List<Session> sorted = new ArrayList<>(sessions);
        Collections.sort(sorted, (a, b) -> a.getShowtime().compareTo(b.getShowtime()));
        final Map<String, List<Session>> groups = new LinkedHashMap<>();
        for (final Session session : sorted) {
            // The names are cloned before sorting, so the session's own array keeps its order, and
            // the same set in any order forms one group: [3D, VIP] and [VIP, 3D] both key as "[3D,
            // VIP]", and a session with no names keys as "[]".
            final String[] names = session.getAttributeShortNames() == null ? new String[0] : session.getAttributeShortNames().clone();
            Arrays.sort(names);
            final String key = Arrays.toString(names);
            if (!groups.containsKey(key)) {
                groups.put(key, new ArrayList<>());
            }
            groups.get(key).add(session);
        }
        final List<AttrsSessionsModel> models = new ArrayList<>();
        // Group ids count from 0 in list order, so they are unique within one row only.
        int id = 0;
        for (final List<Session> group : groups.values()) {
            final List<SessionItemModel> items = new ArrayList<>();
            for (final Session session : group) {
                items.add(new SessionItemModel(session, orderStateReader, dateFormatProvider));
            }
            // The group's attribute models come from its first session; grouping is by attribute
            // short names, so the others share them.
            models.add(new AttrsSessionsModel(id++, attributeService.buildSessionAttributeModels(group.get(0)), items));
        }
        return models;
    }

    /** The user picked [session]: it goes into the order and the flow moves on. */
    protected void onSessionPicked(final Session session) {
        // Stored before nextAction, so the session is already set whatever nextAction goes on to
        // do.
        pickedSession = session;
        nextAction();
    }

    @Override
    public void commitChanges() {
        if (pickedSession != null) {
            // Cinema and film come from the session itself, so the order matches the picked
            // session whatever film or cinema led to this screen.
            orderState.getCinemaId().setValue(pickedSession.getCinemaId());
            orderState.getFilmId().setValue(pickedSession.getFilmId());
            orderState.getIndexingSessionId().commit(pickedSession.getID());
        }
    }
}
