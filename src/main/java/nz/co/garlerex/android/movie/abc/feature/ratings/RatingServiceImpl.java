/*
 * Answers rating questions for the UI and sends ratings to the server: trailer likes, film scores
 * and comments, and cinema experience and food ratings tied to a booking. Stored ratings are read
 * from member storage and experience rating storage, while fetches and submissions go through the
 * service task manager. A trailer or film rating given while no member is logged in is kept as one
 * pending value, replaced by any later one, and submitted when a login completes event arrives
 * over the bus. Login and each finished film load also refetch ratings for all films. Feature
 * switches come from loyalty settings and per-type customer rating data.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

import java.text.DecimalFormat;
import java.util.List;

import nz.co.garlerex.android.framework.model.ExperienceRatingIdentifier;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CustomerRatingTypeData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilmData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.dataprovider.data.PreferenceData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.login.LoginCompletedEvent;
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingIdentifierUtils;
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingStorage;
import nz.co.garlerex.android.movie.abc.feature.ratings.film.FilmRatingService;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetFilmsNotification;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import timber.log.Timber;
import com.squareup.otto.Subscribe;
import javax.inject.Inject;
import unnamed.ExperienceRating;
import unnamed.FilmRating;
import unnamed.FilmTrailerRating;
import unnamed.UserRating;
import unnamed.CustomerRatingType;
import unnamed.RatingType;

public class RatingServiceImpl implements IRatingDataService, IRatingSettingsService, RatingConstants, FilmRatingService
{
    private IServiceTaskManager mServiceTaskManager;
    private FilmData            mFilmData;
    private LoyaltyMemberStorage mLoyaltyMemberStorage;
    private CustomerRatingTypeData mCustomerRatingTypeData;
    private LoyaltyService      mLoyaltyService;
    private LoyaltySettings     mLoyaltySettings;
    private PreferenceData      mPreferenceData;
    private ExperienceRatingStorage mExperienceRatingStorage;
    private INavigationController   navigationController;

    /**
     * Holds at most one trailer rating and at most one film rating; adding another replaces the
     * earlier one, and each is nulled once handed to the task manager.
     */
    private PendingTrailerRating mPendingTrailerRating;
    private PendingFilmRating    mPendingFilmRating;

    @Inject
    public RatingServiceImpl(BusInterface bus, IServiceTaskManager serviceTaskManager, FilmData filmData, LoyaltyMemberStorage loyaltyMemberStorage,
                             CustomerRatingTypeData customerRatingTypeData, LoyaltyService loyaltyService, LoyaltySettings loyaltySettings,
                             PreferenceData preferenceData, ExperienceRatingStorage experienceRatingStorage,
                             INavigationController navigationController)
    {
        mServiceTaskManager = serviceTaskManager;
        mFilmData = filmData;
        mLoyaltyMemberStorage = loyaltyMemberStorage;
        mCustomerRatingTypeData = customerRatingTypeData;
        mLoyaltyService = loyaltyService;
        mLoyaltySettings = loyaltySettings;
        mPreferenceData = preferenceData;
        mExperienceRatingStorage = experienceRatingStorage;
        this.navigationController = navigationController;

        // Registering in the constructor lets the two subscriber methods below receive login and
        // film-load events from the moment the instance exists.
        bus.register(this);
    }

    @Subscribe
    public void onLoginCompletedEvent(LoginCompletedEvent event)
    {
        fetchAllRatings();
        // Apart from adding a rating while already logged in, this is the only point where ratings
        // stored while logged out get sent.
        submitPendingRatings();
    }

    @Subscribe
    public void onNewFilms(GetFilmsNotification notification)
    {
        // Only the Finished state of a film load triggers a refetch; every other state is ignored.
        switch (notification.getState().state)
        {
            case Finished:
                fetchAllRatings();
                break;
        }

    }

    private void submitPendingRatings()
    {
        // Each pending value is cleared right after being passed on, so a second call sends
        // nothing twice; the outcome of the submission is not checked here.
        if (mPendingTrailerRating != null)
        {
            mServiceTaskManager.submitFilmTrailerRating(mPendingTrailerRating.film, mPendingTrailerRating.liked);
            mPendingTrailerRating = null;
        }

        if (mPendingFilmRating != null)
        {
            mServiceTaskManager.submitFilmRating(mPendingFilmRating.film, mPendingFilmRating.score, mPendingFilmRating.comment);
            mPendingFilmRating = null;
        }
    }

    private void fetchAllRatings()
    {
        // Skipped unless trailer or film rating is enabled; because isFeatureEnabled returns false
        // when loyalty is off, that case is covered too.
        if (isFeatureEnabled(
                RatingType.Trailer) ||
                isFeatureEnabled(RatingType.Film))
        {
            try
            {
                List<Film> allMovies = mFilmData.getData();
                mServiceTaskManager.getRatings(allMovies, mLoyaltyService);
            }
            catch (NoDataAvailableException e)
            {
                // With no film list loaded yet the error is only logged; a later finished film
                // load calls this method again.
                Timber.e(e);
            }
        }
    }

    @Override
    public void fetchFilmRating(final Film film)
    {
        mServiceTaskManager.getRatings(film, mLoyaltyService);
    }

    @Override
    public Boolean getTrailerRatingForFilm(final Film film)
    {
        if (film != null)
        {
            final FilmTrailerRating trailerRating = mLoyaltyMemberStorage.getFilmTrailerRatingForFilm(film);
            if (trailerRating != null)
            {
                return trailerRating.Liked;
            }
        }

        return null;
    }

    @Override
    public boolean haveTrailerRatingForFilm(final Film film)
    {
        return getTrailerRatingForFilm(film) != null;
    }

    @Override
    public void addPendingTrailerRating(final Film film, final boolean liked)
    {
        // Stored before the login check so that, for a logged-out user, the rating waits until the
        // login completed event submits it.
        mPendingTrailerRating = new PendingTrailerRating(film, liked);

        if (mLoyaltyService.isMemberLoggedIn())
        {
            submitPendingRatings();
        }
    }

    @Override
    public void clearPendingTrailerRatings()
    {
        mPendingTrailerRating = null;
    }

    @Override
    public FilmRating getFilmRatingForFilm(final Film film)
    {
        if (film == null)
        {
            return null;
        }

        final FilmRating filmRating = mLoyaltyMemberStorage.getFilmRatingForFilm(film);
        return filmRating;
    }

    @Override
    public void onMovieRatingClicked(String url)
    {
        // The rating page opens in every case; for a logged-out user the login screen and an alert
        // are shown as well.
        navigationController.showMovieRatingPage(url);
        if (!mLoyaltyService.isMemberLoggedIn())
        {
            navigationController.showLogin(904);
            navigationController.showCroutonAlert(R.string.show_ratings_before_login);
        }
    }

    @Override
    public boolean haveFilmRatingForFilm(final Film film)
    {
        return getFilmRatingForFilm(film) != null;
    }

    @Override
    public void addPendingFilmRating(final Film film, final Integer score, final String comment)
    {
        mPendingFilmRating = new PendingFilmRating(film, score, comment);
        if (mLoyaltyService.isMemberLoggedIn())
        {
            submitPendingRatings();
        }
    }

    @Override
    public boolean haveExperienceRatingForBooking(Booking booking)
    {
        // Missing data and a booking that cannot be turned into a rating identifier both count as
        // having no rating.
        try
        {
            ExperienceRating experienceRatingForBooking = getExperienceRatingForBooking(booking);
            return experienceRatingForBooking != null;
        }
        catch (NoDataAvailableException | ExperienceRatingIdentifierUtils.BookingConversionException e)
        {
            // No rating available
            return false;
        }
    }

    @Override
    public boolean isExperienceRatingFeatureEnabledForBooking(Booking booking)
    {
        // All three must hold: a member is logged in, at least one of experience, food or film
        // rating is enabled, and the booking is not concessions only.
        final boolean isSomethingToShowToCurrentUser =
                // We have a customer
                mLoyaltyService.isMemberLoggedIn() &&
                // Something enabled
                (isFeatureEnabled(RatingType.Experience) ||
                isFeatureEnabled(RatingType.Food) ||
                isFeatureEnabled(RatingType.Film)) &&
                // Not a concessions booking
                !booking.isConcessionOnlyBooking();

        if(!isSomethingToShowToCurrentUser)
        {
            return false;
        }

        try
        {
            // Even when the checks pass, a booking that yields no identifier, or fails conversion,
            // gives false.
            ExperienceRatingIdentifier experienceRatingIdentifier = ExperienceRatingIdentifierUtils.getExperienceRatingIdentifierForBooking(booking, RatingType.Experience);
            return experienceRatingIdentifier != null;
        }
        catch (ExperienceRatingIdentifierUtils.BookingConversionException e)
        {
            // Booking could not be converted to a rating identifier
            return false;
        }
    }

    @Override
    public ExperienceRating getExperienceRatingForBooking(Booking booking) throws NoDataAvailableException
    {
        return mExperienceRatingStorage.getExperienceRatingForBooking(booking);
    }

    public Promise<UserRating, Throwable, Void> getUserRatingForBooking(Booking booking)
    {
        // Resolves at once from storage when it has data, passing any nulls it returns into
        // UserRating as they are. When storage throws NoDataAvailableException the ratings are
        // fetched from the server instead, and conversion failures reject the promise.
        Deferred<UserRating, Throwable, Void> deferred = new DeferredObject<>();

        try
        {
            ExperienceRating experienceRating = getExperienceRatingForBooking(booking);
            ExperienceRating foodRating = getFoodRatingForBooking(booking);
            deferred.resolve(new UserRating(experienceRating, foodRating));
        }
        catch (NoDataAvailableException e)
        {
            // Dont have any experience ratings currently, fetch them
            try
            {
                // The fetch's result or failure is forwarded to the outer deferred, so callers get
                // one promise whether the data came from storage or the server.
                Promise<UserRating, Throwable, Void> ratingsPromise = fetchExperienceRatingsForBooking(booking);
                ratingsPromise
                        .then(deferred::resolve)
                        .fail(deferred::reject);
            }
            catch (ExperienceRatingIdentifierUtils.BookingConversionException e1)
            {
                deferred.reject(e1);
            }
        }
        catch (ExperienceRatingIdentifierUtils.BookingConversionException e)
        {
            deferred.reject(e);
        }

        return deferred.promise();
    }

    @Override
    public ExperienceRating getFoodRatingForBooking(Booking booking) throws NoDataAvailableException
    {
        return mExperienceRatingStorage.getFoodRatingForBooking(booking);
    }

    @Override
    public Promise<UserRating, Throwable, Void> fetchExperienceRatingsForBooking(Booking booking)
    {
        // The identifier built for the Experience type serves for both the food and the experience
        // fetch.
        final ExperienceRatingIdentifier ratingIdentifier = ExperienceRatingIdentifierUtils.getExperienceRatingIdentifierForBooking(booking, RatingType.Experience);
        final RatingType[] ratingTypes = { RatingType.Food, RatingType.Experience };

        return mServiceTaskManager.getExperienceRatings(ratingIdentifier.LoyaltyCinemaId, ratingIdentifier.CinemaTransactionNumber, ratingIdentifier.SessionTime, ratingTypes);
    }

    @Override
    public void submitExperienceRating(FilmRating filmRating, ExperienceRating experienceRating, ExperienceRating foodRating)
    {
        mServiceTaskManager.submitFullExperienceRating(filmRating, experienceRating, foodRating);
    }

    @Override
    public int getMaxRatingCommentLength()
    {
        return 1000;
    }

    @Override
    public int getMaxRatingScore()
    {
        return 10;
    }

    @Override
    public boolean isFeatureEnabled(final RatingType ratingType)
    {
        // With loyalty off every rating type is disabled; with it on, a type with no info, or
        // inactive info, is disabled.
        if (!mLoyaltySettings.getLoyaltyEnabled())
        {
            return false;
        }

        final CustomerRatingType info = mCustomerRatingTypeData.getInfoForRatingType(ratingType);
        return info != null && info.IsActive;
    }

    @Override
    public boolean isRatingScoreEnabled(final RatingType ratingType)
    {

        // Unlike isFeatureEnabled, this depends only on the per-type info and not on the loyalty
        // switch; the same holds for comments below.
        final CustomerRatingType info = mCustomerRatingTypeData.getInfoForRatingType(ratingType);
        return info != null && info.AllowScoreRating;
    }

    @Override
    public boolean isRatingCommentEnabled(final RatingType ratingType)
    {
        final CustomerRatingType info = mCustomerRatingTypeData.getInfoForRatingType(ratingType);
        return info != null && info.AllowComment;
    }

    @Override
    public boolean isAverageFilmRatingDisplayEnabled()
    {
        // Returns false when either the preference data or its settings are missing.
        return mPreferenceData != null && mPreferenceData.getSettings() != null ? mPreferenceData.getSettings().DisplayAverageCustomerRatings : false;
    }

    @Override
    public String getAverageRatingForFilm(Film film)
    {
        Integer maximum = getMaxRatingScore();
        Float average = film.getCustomerRating().getValue();

        DecimalFormat averageFormatter = new DecimalFormat("0.0");

        // The integer part is compared with the maximum, so with maximum 10 an average of 10.0 or
        // 10.4 gives "10". Otherwise one decimal place is used: 9.96 gives "10.0" and 7.26 gives
        // "7.3".
        return average.intValue() == maximum.intValue()
                ? Integer.toString(maximum)
                : averageFormatter.format(average);
    }

    /**
     * A trailer like or dislike waiting for a logged-in member.
     */
    private static class PendingTrailerRating
    {
        final Film film;
        final boolean liked;

        PendingTrailerRating(Film film, boolean liked)
        {
            this.film = film;
            this.liked = liked;
        }
    }

    /**
     * A film score and comment waiting for a logged-in member.
     */
    private static class PendingFilmRating
    {
        final Film film;
        final Integer score;
        final String comment;

        PendingFilmRating(Film film, Integer score, String comment)
        {
            this.film = film;
            this.score = score;
            this.comment = comment;
        }
    }
}
