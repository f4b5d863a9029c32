package nz.co.garlerex.android.movie.abc.feature.ratings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.views.ActionEditText;

/**
 * One part of a rating form (the film, the visit, the food): its title, a score and a comment.
 */
public class RatingsSection extends LinearLayout {

    @BindView(R.id.rateSectionTitle)
    TextView mTitle;

    @BindView(R.id.rateSectionScore)
    RatingBar mScore;

    @BindView(R.id.rateSectionComments)
    ActionEditText mComments;

    public RatingsSection(Context context) {
        this(context, null);
    }

    public RatingsSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.ratings_section, this);
        ButterKnife.bind(this);
    }
}
