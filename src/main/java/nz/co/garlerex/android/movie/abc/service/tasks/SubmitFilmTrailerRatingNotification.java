package nz.co.garlerex.android.movie.abc.service.tasks;

import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;

/**
 * State of submitting a film trailer rating.
 */
public class SubmitFilmTrailerRatingNotification extends TaskNotification {

    public SubmitFilmTrailerRatingNotification(TaskState state) {
        super(state);
    }
}
