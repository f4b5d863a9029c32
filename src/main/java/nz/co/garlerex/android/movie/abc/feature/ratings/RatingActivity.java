package nz.co.garlerex.android.movie.abc.feature.ratings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.LinearLayout;

import nz.co.garlerex.android.movie.abc.R;

/**
 * The rating form: for a visit (experienceContentId, the booking) the visit and its food, for a
 * film (movieContentId) the film; each part a RatingsSection.
 */
public class RatingActivity extends AppCompatActivity {
    public static final String EXTRA_EXPERIENCE_CONTENT_ID = "EXTRA_EXPERIENCE_CONTENT_ID";
    public static final String EXTRA_MOVIE_CONTENT_ID = "EXTRA_MOVIE_CONTENT_ID";

    public static void launch(Context context, String experienceContentId, String movieContentId) {
        final Intent intent = new Intent(context, RatingActivity.class);
        intent.putExtra(EXTRA_EXPERIENCE_CONTENT_ID, experienceContentId);
        intent.putExtra(EXTRA_MOVIE_CONTENT_ID, movieContentId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        if (getIntent().getStringExtra(EXTRA_EXPERIENCE_CONTENT_ID) != null) {
            form.addView(section(R.string.rating_experience_title));
            form.addView(section(R.string.rating_food_title));
        }
        if (getIntent().getStringExtra(EXTRA_MOVIE_CONTENT_ID) != null) {
            form.addView(section(R.string.rating_film_title));
        }
        final Button send = new Button(this);
        send.setText(R.string.rating_send_button);
        send.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        form.addView(send);
        setContentView(form);
    }

    private RatingsSection section(int titleId) {
        final RatingsSection section = new RatingsSection(this);
        section.mTitle.setText(titleId);
        return section;
    }
}
