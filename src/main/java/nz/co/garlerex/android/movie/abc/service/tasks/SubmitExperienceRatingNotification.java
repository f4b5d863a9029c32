/*
 * Adds no data to TaskNotification; the given TaskState goes straight to the superclass
 * constructor.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;

/**
 * State of submitting experience ratings.
 */
public class SubmitExperienceRatingNotification extends TaskNotification {

    public SubmitExperienceRatingNotification(TaskState state) {
        super(state);
    }
}
