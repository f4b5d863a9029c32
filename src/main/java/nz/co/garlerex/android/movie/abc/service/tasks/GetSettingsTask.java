package nz.co.garlerex.android.movie.abc.service.tasks;

import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetSettingsNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

/**
 * Loads the app's settings again; GetSettingsNotification tells the app to apply them.
 */
public class GetSettingsTask extends ServiceTask {

    public GetSettingsTask(VistaApplication vistaApplication, AppSettings appSettings, TaskCompletionListener listener) {
        super(vistaApplication, listener);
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
                VistaSettings.INSTANCE.init(getVistaApplication());
                listener.onOperationComplete();
            }
        });
    }
}
