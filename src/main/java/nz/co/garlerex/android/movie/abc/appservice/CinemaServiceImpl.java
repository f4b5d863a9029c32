/*
 * Serves the cinema list from CinemaData when it is loaded. Otherwise it loads the list from
 * MobileApi, maps each MobileCinema through MappingService, stores the result in CinemaData and
 * resolves the caller's promise. While a load's promise is registered in PromiseManager under TAG,
 * later calls get that promise instead of a new request. Cinemas given to cacheCinema live in a
 * separate map that only getCinemaForId reads.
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

import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.service.MappingService;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetCinemasNotification;
import nz.co.garlerex.android.movie.abc.utils.Now;
import nz.co.garlerex.android.movie.abc.utils.Promises;
import nz.co.garlerex.android.movie.mobileApi.models.MobileCinema;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * Loads the cinemas into CinemaData, one load at a time, and tells the bus how each load went
 * (GetCinemasNotification).
 */
@Singleton
public class CinemaServiceImpl implements CinemaService {

    /**
     * Key of the running load in PromiseManager, and the task name in each notification. It is
     * package-private, so other code in this package can read it.
     */
    static final String TAG = "GetCinemas";

    private final MobileApi mobileApi;
    /**
     * A Provider, so MappingService is fetched only when a response is mapped.
     */
    private final Provider<MappingService> mappingService;
    private final CinemaData cinemaData;
    private final BusInterface bus;
    private final PromiseManager promiseManager;
    /**
     * Holds the cinemas given to cacheCinema. A ConcurrentHashMap takes no null key, so
     * cacheCinema needs a cinema with an id and getCinemaForId a non-null id.
     */
    private final Map<String, Cinema> cachedCinemas = new ConcurrentHashMap<>();

    @Inject
    public CinemaServiceImpl(final MobileApi mobileApi, final Provider<MappingService> mappingService,
                             final CinemaData cinemaData, final BusInterface bus, final PromiseManager promiseManager) {
        this.mobileApi = mobileApi;
        this.mappingService = mappingService;
        this.cinemaData = cinemaData;
        this.bus = bus;
        this.promiseManager = promiseManager;
    }

    @Override
    public Promise<List<Cinema>, VolleyError, TaskSuccessState> getCinemas() {
        return getCinemas(true);
    }

    @Override
    public Promise<List<Cinema>, VolleyError, TaskSuccessState> getCinemas(final boolean useCache) {
        // With useCache true and data present, the list comes back already resolved, with no
        // request and no notification.
        if (useCache && cinemaData.hasData()) {
            try {
                return Promises.resolve(cinemaData.getData());
            } catch (NoDataAvailableException e) {
                // Cleared meanwhile: load them.
            }
        }
        // A registered load is shared even when useCache is false: the caller gets its promise and
        // no second request is made.
        if (promiseManager.contains(TAG)) {
            return promiseManager.get(TAG);
        }

        final Deferred<List<Cinema>, VolleyError, TaskSuccessState> deferred = new DeferredObject<>();
        final long startTime = Now.get().getMillis();
        // Registered before the request is made, so calls made while it runs find it.
        promiseManager.add(TAG, deferred.promise());
        // Started comes first, then Finished or a failure state, all with the same startTime so
        // listeners can pair them.
        post(TaskSuccessState.Started, startTime);

        mobileApi.getCinemas()
                .done(mobileCinemas -> {
                    final List<Cinema> cinemas = new ArrayList<>();
                    for (final MobileCinema mobileCinema : mobileCinemas) {
                        cinemas.add(mappingService.get().mapCinema(mobileCinema));
                    }
                    // CinemaData is filled before Finished is posted and the promise resolves, so
                    // listeners and done callbacks already see the new list.
                    cinemaData.setData(cinemas);
                    post(TaskSuccessState.Finished, startTime);
                    deferred.resolve(cinemas);
                })
                .fail(error -> {
                    // The failure state is derived from the VolleyError. CinemaData keeps whatever
                    // it held before.
                    post(TaskSuccessState.Companion.from(error), startTime);
                    deferred.reject(error);
                });
        return deferred.promise();
    }

    /**
     * Looks in the loaded cinemas, then in those kept with cacheCinema.
     */
    @Override
    public Cinema getCinemaForId(final String cinemaId) {
        // Scans by id and the first match wins, so a loaded cinema shadows a kept one with the
        // same id.
        if (cinemaData.hasData()) {
            try {
                for (final Cinema cinema : cinemaData.getData()) {
                    if (cinema.getId().equals(cinemaId)) {
                        return cinema;
                    }
                }
            } catch (NoDataAvailableException e) {
                // Cleared meanwhile: only the kept cinemas are left.
            }
        }
        return cachedCinemas.get(cinemaId);
    }

    /**
     * Kept apart from the loaded list, so the list still counts as not loaded until it is.
     */
    @Override
    public void cacheCinema(final Cinema cinema) {
        cachedCinemas.put(cinema.getId(), cinema);
    }

    private void post(final TaskSuccessState state, final long startTime) {
        bus.post(new GetCinemasNotification(new TaskState(TAG, state, startTime)));
    }
}
