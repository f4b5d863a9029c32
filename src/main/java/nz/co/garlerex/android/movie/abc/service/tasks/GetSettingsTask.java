/*
 * Sends one GET for the settings JSON on the mobile API and, on success, merges it into the shared
 * VistaSettings instance before reporting completion. A Volley error goes to the operation's error
 * listener and fails the task.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetSettingsNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;

/**
 * Loads the server's settings over the shipped ones; GetSettingsNotification tells the app to apply them.
 */
public class GetSettingsTask extends ServiceTask {

    private final AppSettings appSettings;

    public GetSettingsTask(VistaApplication vistaApplication, AppSettings appSettings, TaskCompletionListener listener) {
        super(vistaApplication, listener);
        this.appSettings = appSettings;
    }

    @Override
    public String name() {
        return "GetSettingsTask";
    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return GetSettingsNotification.class;
    }

    @Override
    protected List<ServiceOperation> getOperations() {
        return Collections.<ServiceOperation>singletonList(new ServiceOperation(getVistaApplication()) {
            @Override
            public void executeAsync(OperationCompletionListener listener, List<OperationResult> priorResults) {
                // The request goes on the application's shared Volley queue, and the reply is
                // parsed as a Gson JsonObject.
                getVistaApplication().getVolleyProvider().getRequestQueue().add(new VistaVolleyGetRequest<>(
                        appSettings.getMobileApiUrl() + "/settings", JsonObject.class,
                        settings -> {
                            // Update runs before onOperationComplete, so by the time the task's
                            // listener hears of success the new settings are already in place; the
                            // no-argument completion records a result that holds just the
                            // operation, with no data.
                            VistaSettings.INSTANCE.update(settings);
                            listener.onOperationComplete();
                        },
                        getErrorListener(listener)));
            }
        });
    }
}
