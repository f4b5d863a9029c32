/*
 * getSessionsForDateAndCinemas reduces the DateTime to its local date. It then either uses the ids
 * given or first asks CinemaService for the cinema list and pipes their ids into load. load starts
 * one mobile API request per cinema and collects the mapped sessions into one list, guarded by
 * that list's monitor, with a count of replies still due. Only when that count reaches zero are
 * the sessions added to SessionData and the promise resolved. MappingService comes through a
 * Provider and is fetched for each session mapped.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.service.MappingService;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.utils.Promises;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import org.jdeferred.Deferred;
import org.jdeferred.DonePipe;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Loads a day's sessions cinema by cinema (in parallel) and adds them to SessionData. The first
 * cinema that fails fails the whole load.
 */
@Singleton
public class SessionServiceImpl implements SessionService {

    private final MobileApi mobileApi;
    private final Provider<MappingService> mappingService;
    private final CinemaService cinemaService;
    private final SessionData sessionData;

    @Inject
    public SessionServiceImpl(final MobileApi mobileApi, final Provider<MappingService> mappingService,
                              final CinemaService cinemaService, final SessionData sessionData) {
        this.mobileApi = mobileApi;
        this.mappingService = mappingService;
        this.cinemaService = cinemaService;
        this.sessionData = sessionData;
    }

    @Override
    public Promise<List<Session>, VolleyError, TaskSuccessState> getSessionsForDateAndCinemas(final DateTime date, final String... cinemaIds) {
        // The time of day is dropped, so any time on a day loads that whole day.
        final LocalDate day = date.toLocalDate();
        if (cinemaIds.length > 0) {
            return load(day, Arrays.asList(cinemaIds));
        }
        // The cast picks jdeferred's piping then, so the result follows load's promise, and a
        // failure from getCinemas becomes this promise's failure.
        return cinemaService.getCinemas().then((DonePipe<List<Cinema>, List<Session>, VolleyError, TaskSuccessState>) cinemas -> {
            final List<String> allCinemaIds = new ArrayList<>();
            for (final Cinema cinema : cinemas) {
                allCinemaIds.add(cinema.getId());
            }
            return load(day, allCinemaIds);
        });
    }

    private Promise<List<Session>, VolleyError, TaskSuccessState> load(final LocalDate day, final List<String> cinemaIds) {
        // Without this, remaining would start at 0, nothing would reach the countdown, and the
        // promise would never settle.
        if (cinemaIds.isEmpty()) {
            return Promises.resolve(new ArrayList<>());
        }
        final Deferred<List<Session>, VolleyError, TaskSuccessState> deferred = new DeferredObject<>();
        final List<Session> sessions = new ArrayList<>();
        // A one-element array lets the callbacks decrement a shared count. With 3 cinemas, the
        // replies take it 3, 2, 1, 0, and the third reply resolves.
        final int[] remaining = {cinemaIds.size()};

        for (final String cinemaId : cinemaIds) {
            mobileApi.getSessions(cinemaId, day)
                    .done(mobileSessions -> {
                        // Adding and counting down happen under one lock, so two replies cannot
                        // both see the same count.
                        synchronized (sessions) {
                            // Once a failure has rejected, later replies are dropped, so
                            // SessionData never receives part of a day.
                            if (!deferred.isPending()) {
                                return;
                            }
                            for (final nz.co.garlerex.android.movie.mobileApi.models.Session mobileSession : mobileSessions) {
                                sessions.add(mappingService.get().mapSession(mobileSession));
                            }
                            if (--remaining[0] == 0) {
                                // SessionData is written once, with the full list, before
                                // resolving, so done handlers find it already stored.
                                sessionData.addSessions(sessions);
                                deferred.resolve(sessions);
                            }
                        }
                    })
                    .fail(error -> {
                        synchronized (sessions) {
                            // Only the first failure rejects. Failures after a rejection or
                            // resolution are ignored.
                            if (deferred.isPending()) {
                                deferred.reject(error);
                            }
                        }
                    });
        }
        return deferred.promise();
    }
}
