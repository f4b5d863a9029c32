/*
 * Builds the rating form in code: visit and food sections when a booking id is passed, a film
 * section when a film HO code is passed, and a send button. Sending adds the film rating as
 * pending straight away and, when there is a visit, submits its visit and food ratings together.
 * With no visit the form closes at once; otherwise it stays open until a bus notification reports
 * the submission finished, or shows a toast when it failed.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.squareup.otto.Subscribe;

import nz.co.garlerex.android.framework.model.ExperienceRatingIdentifier;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.BookingService;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingIdentifierUtils;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.service.tasks.SubmitExperienceRatingNotification;

import unnamed.ExperienceRating;
import unnamed.RatingType;

/**
 * The rating form: for a visit (experienceContentId, the booking's id) the visit and its food, sent
 * together to the loyalty server; for a film (movieContentId, its HO code) the film, sent once a
 * member is logged in. Each part is a RatingsSection (score and comment).
 */
public class RatingActivity extends AppCompatActivity {
    public static final String EXTRA_EXPERIENCE_CONTENT_ID = "EXTRA_EXPERIENCE_CONTENT_ID";
    public static final String EXTRA_MOVIE_CONTENT_ID = "EXTRA_MOVIE_CONTENT_ID";

    private RatingsSection experience;
    private RatingsSection food;
    private RatingsSection film;
    private BusInterface bus;

    /**
     * Either id may be null, and a null extra leaves out its sections; with both null the form has
     * only the send button, which closes it at once.
     */
    public static void launch(Context context, String experienceContentId, String movieContentId) {
        final Intent intent = new Intent(context, RatingActivity.class);
        intent.putExtra(EXTRA_EXPERIENCE_CONTENT_ID, experienceContentId);
        intent.putExtra(EXTRA_MOVIE_CONTENT_ID, movieContentId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bus = Injection.getInjector().getInstance(BusInterface.class);
        final LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        // The visit and food sections are always created together, which is why send() checks only
        // experience before using food too.
        if (getIntent().getStringExtra(EXTRA_EXPERIENCE_CONTENT_ID) != null) {
            experience = section(R.string.rating_experience_title);
            food = section(R.string.rating_food_title);
            form.addView(experience);
            form.addView(food);
        }
        if (getIntent().getStringExtra(EXTRA_MOVIE_CONTENT_ID) != null) {
            film = section(R.string.rating_film_title);
            form.addView(film);
        }
        final Button send = new Button(this);
        send.setText(R.string.rating_send_button);
        send.setOnClickListener(v -> send());
        form.addView(send);
        setContentView(form);
    }

    private RatingsSection section(int titleId) {
        final RatingsSection section = new RatingsSection(this);
        section.mTitle.setText(titleId);
        return section;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, so a submission notification
        // posted while the activity is paused does not reach it.
        bus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    private void send() {
        final IRatingDataService ratings = Injection.getInjector().getInstance(IRatingDataService.class);
        // The film rating is added before the visit is handled, so it is kept even when building
        // the visit ratings then fails.
        if (film != null) {
            ratings.addPendingFilmRating(Injection.getInjector().getInstance(FilmService.class)
                    .getFilmForHoCode(getIntent().getStringExtra(EXTRA_MOVIE_CONTENT_ID)), score(film), comment(film));
        }
        // With no visit there is nothing to wait for, so the form closes here; otherwise it stays
        // open until the bus notification arrives.
        if (experience == null) {
            finishRated();
            return;
        }
        final Booking booking = Injection.getInjector().getInstance(BookingService.class)
                .getBookingDetailsForId(getIntent().getStringExtra(EXTRA_EXPERIENCE_CONTENT_ID));
        // Both rating() calls run before the submit, so a booking lacking a loyalty cinema or a
        // session throws BookingConversionException, nothing is submitted and the form stays open
        // with an error toast.
        try {
            ratings.submitExperienceRating(null, rating(booking, RatingType.Experience, experience), rating(booking, RatingType.Food, food));
        } catch (ExperienceRatingIdentifierUtils.BookingConversionException e) {
            Toast.makeText(this, R.string.rating_send_failed, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the visit's identifier fields (loyalty cinema, transaction number, session time) into
     * a new rating, then adds the section's score and comment; a visit that cannot be identified
     * is thrown as BookingConversionException.
     */
    private ExperienceRating rating(Booking booking, RatingType type, RatingsSection section) {
        final ExperienceRatingIdentifier identifier = ExperienceRatingIdentifierUtils.getExperienceRatingIdentifierForBooking(booking, type);
        final ExperienceRating rating = new ExperienceRating();
        rating.LoyaltyCinemaId = identifier.LoyaltyCinemaId;
        rating.CinemaTransactionNumber = identifier.CinemaTransactionNumber;
        rating.SessionTime = identifier.SessionTime;
        rating.RatingType = type;
        rating.Score = score(section);
        rating.Comment = comment(section);
        return rating;
    }

    /** The stars given, on the settings' score scale. */
    private int score(RatingsSection section) {
        final int maxScore = Injection.getInjector().getInstance(IRatingSettingsService.class).getMaxRatingScore();
        // Rescales the stars onto the settings' scale and rounds: 3.5 of 5 stars with a max score
        // of 10 gives 3.5 * 10 / 5 = 7, and 2.5 of 5 on a scale of 5 gives 2.5, rounded to 3.
        return Math.round(section.mScore.getRating() * maxScore / section.mScore.getNumStars());
    }

    private String comment(RatingsSection section) {
        // Trimmed, so a comment of only spaces is sent as an empty string.
        return section.mComments.getText().toString().trim();
    }

    @Subscribe
    public void onSubmitExperienceRatingNotification(SubmitExperienceRatingNotification notification) {
        // Only Finished closes the form; the three failure states show a toast and leave it open
        // so the member can send again, and any other state is ignored.
        switch (notification.getState().state) {
            case Finished:
                finishRated();
                break;
            case FailedBadData:
            case FailedServerError:
            case FailedNetworkError:
                Toast.makeText(this, R.string.rating_send_failed, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    /**
     * setResult reaches only a caller that started this activity for a result, which launch() does
     * not; the toast uses the trailer-rating success text for every kind of rating.
     */
    private void finishRated() {
        Toast.makeText(this, R.string.trailer_rating_success, Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }
}
