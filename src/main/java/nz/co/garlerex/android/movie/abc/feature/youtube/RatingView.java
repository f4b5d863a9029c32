package nz.co.garlerex.android.movie.abc.feature.youtube;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import nz.co.garlerex.android.movie.abc.databinding.RatingViewBinding;
import nz.co.garlerex.android.movie.abc.models.Film;

/**
 * Asks whether the user liked a film's trailer (thumbs up or down) over the collapsing toolbar; the
 * answer goes to the callback.
 */
public class RatingView extends FrameLayout {

    /** Told of the user's vote; ignores it unless overridden. */
    public interface ICallback {
        default void voteOnTrailer(Film film, boolean isPositiveFeedback) {
        }
    }

    private final RatingViewBinding binding;

    public RatingView(Context context) {
        super(context);
        binding = RatingViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bindVariables(final ICallback callback, final Film film) {
        binding.setFilm(film);
        binding.thumbsUp.setOnClickListener(v -> callback.voteOnTrailer(film, true));
        binding.thumbsDown.setOnClickListener(v -> callback.voteOnTrailer(film, false));
    }

    public void showRateTrailerOverlay(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }
}
