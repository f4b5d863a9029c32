/*
 * Serves the film list from FilmData when it is loaded. Otherwise it loads the films from
 * MobileApi, maps each through MappingService, stores them in FilmData and resolves the promise. A
 * load still registered in PromiseManager under TAG goes to later callers instead of a new
 * request. Each load posts GetFilmsNotification on start and on finish or failure. Id lookups ask
 * FilmData first and then a separate map of films from cacheFilm. getFilm adds a load when neither
 * has the film.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nz.co.garlerex.android.movie.abc.dataprovider.data.FilmData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.MappingService;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetFilmsNotification;
import nz.co.garlerex.android.movie.abc.utils.Now;
import nz.co.garlerex.android.movie.abc.utils.Promises;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import org.jdeferred.Deferred;
import org.jdeferred.DonePipe;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * Loads the films into FilmData, one load at a time, and tells the bus how each load went
 * (GetFilmsNotification).
 */
@Singleton
public class FilmServiceImpl implements FilmService {

    /**
     * Key of the running load in PromiseManager, and the task name in each notification.
     */
    static final String TAG = "GetFilms";

    private final MobileApi mobileApi;
    private final Provider<MappingService> mappingService;
    private final FilmData filmData;
    private final BusInterface bus;
    private final PromiseManager promiseManager;
    /**
     * Holds the films given to cacheFilm. A ConcurrentHashMap takes no null key, so each kept film
     * needs an id.
     */
    private final Map<String, Film> cachedFilms = new ConcurrentHashMap<>();

    @Inject
    public FilmServiceImpl(final MobileApi mobileApi, final Provider<MappingService> mappingService,
                           final FilmData filmData, final BusInterface bus, final PromiseManager promiseManager) {
        this.mobileApi = mobileApi;
        this.mappingService = mappingService;
        this.filmData = filmData;
        this.bus = bus;
        this.promiseManager = promiseManager;
    }

    @Override
    public Promise<List<Film>, VolleyError, TaskSuccessState> getFilms() {
        return getFilms(true);
    }

    @Override
    public Promise<List<Film>, VolleyError, TaskSuccessState> getFilms(final boolean useCache) {
        if (useCache && filmData.hasData()) {
            try {
                return Promises.resolve(filmData.getData());
            } catch (NoDataAvailableException e) {
                // Cleared meanwhile: load them.
            }
        }
        // Shared even when useCache is false: the caller gets the running load's promise, not a
        // fresh request.
        if (promiseManager.contains(TAG)) {
            return promiseManager.get(TAG);
        }

        final Deferred<List<Film>, VolleyError, TaskSuccessState> deferred = new DeferredObject<>();
        final long startTime = Now.get().getMillis();
        // Registered before the request, so calls made while it runs find it. Started and the
        // final state share startTime.
        promiseManager.add(TAG, deferred.promise());
        post(TaskSuccessState.Started, startTime);

        mobileApi.getFilms()
                .done(mobileFilms -> {
                    final List<Film> films = new ArrayList<>();
                    for (final nz.co.garlerex.android.movie.mobileApi.models.Film mobileFilm : mobileFilms) {
                        films.add(mappingService.get().mapFilm(mobileFilm));
                    }
                    // Stored before Finished is posted and the promise resolves, so getFilmForId
                    // in callbacks (getFilm's pipe relies on this) already finds the new films.
                    filmData.setData(films);
                    post(TaskSuccessState.Finished, startTime);
                    deferred.resolve(films);
                })
                .fail(error -> {
                    // The failure state is derived from the VolleyError, and FilmData keeps what
                    // it held.
                    post(TaskSuccessState.Companion.from(error), startTime);
                    deferred.reject(error);
                });
        return deferred.promise();
    }

    @Override
    public Promise<Film, VolleyError, TaskSuccessState> getFilm(final String filmId) {
        // A film already in FilmData or among the kept films resolves at once, with no request.
        final Film film = getFilmForId(filmId);
        if (film != null) {
            return Promises.resolve(film);
        }
        // getFilms() uses the cache, so if FilmData already holds a list without this film, no
        // request is made and the pipe rejects.
        return getFilms().then((DonePipe<List<Film>, Film, VolleyError, TaskSuccessState>) films -> {
            final Film loaded = getFilmForId(filmId);
            // A failed load passes through with its own VolleyError. A load that lacks the film
            // rejects with a new VolleyError that names the id.
            return loaded != null
                    ? Promises.<Film, VolleyError, TaskSuccessState>resolve(loaded)
                    : Promises.<Film, VolleyError, TaskSuccessState>reject(new VolleyError("No film " + filmId));
        });
    }

    /**
     * Looks in the loaded films, then in those kept with cacheFilm.
     */
    @Override
    public Film getFilmForId(final String filmId) {
        final Film film = filmData.getFilmForId(filmId);
        // A null id skips the kept films, since ConcurrentHashMap.get throws on a null key. A film
        // in FilmData wins over a kept film with the same id.
        return film != null || filmId == null ? film : cachedFilms.get(filmId);
    }

    @Override
    public Film getFilmForHoCode(final String hoCode) {
        // A null code matches nothing, so null is returned without a scan.
        if (hoCode == null) {
            return null;
        }
        // Loaded films come first in allFilms, so a loaded film wins when both lists have the
        // code.
        for (final Film film : allFilms()) {
            if (hoCode.equals(film.getHoCode())) {
                return film;
            }
        }
        return null;
    }

    /**
     * Kept apart from the loaded list, so the list still counts as not loaded until it is.
     */
    @Override
    public void cacheFilm(final Film film) {
        cachedFilms.put(film.getId(), film);
    }

    /**
     * Builds a new list on each call, loaded films first, then kept ones. A film held in both
     * appears twice.
     */
    private List<Film> allFilms() {
        final List<Film> films = new ArrayList<>();
        if (filmData.hasData()) {
            try {
                films.addAll(filmData.getData());
            } catch (NoDataAvailableException e) {
                // Cleared meanwhile: only the kept films are left.
            }
        }
        films.addAll(cachedFilms.values());
        return films;
    }

    private void post(final TaskSuccessState state, final long startTime) {
        bus.post(new GetFilmsNotification(new TaskState(TAG, state, startTime)));
    }
}
