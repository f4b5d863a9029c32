/*
 * Adds nothing to TaskNotification; the TaskState it is built with goes straight to the superclass
 * constructor.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;

/**
 * State of submitting a film rating.
 */
public class SubmitFilmRatingNotification extends TaskNotification {

    public SubmitFilmRatingNotification(TaskState state) {
        super(state);
    }
}
