package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.InAppMessage;
import nz.co.garlerex.android.movie.abc.models.InAppMessageType;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Promise;

/**
 * Messages from the cinema shown inside the app, and which ones the user dismissed.
 */
public interface InAppMessageService {
    /**
     * The messages in effect that the user has not dismissed, of the given types (all types when
     * none are given).
     *
     * @param useCache false loads the messages again even when they were loaded before
     */
    Promise<List<InAppMessage>, VolleyError, TaskSuccessState> list(boolean useCache, InAppMessageType... types);

    void markDismissed(InAppMessage message);
}
