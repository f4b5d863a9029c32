/*
 * Supplies an advertising task with no operations, so ServiceTask.execute reports success to its
 * listener straight away without making any request; its end is reported under the plain
 * TaskNotification class.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

/**
 * The advertising task. The app keeps no advertising content, so it has nothing to load and ends
 * at once.
 */
public class GetAdvertisingTask extends ServiceTask {

    public GetAdvertisingTask(VistaApplication vistaApplication, AppSettings appSettings, DataProvider dataProvider, TaskCompletionListener listener) {
        super(vistaApplication, listener);
    }

    @Override
    public String name() {
        return "GetAdvertisingTask";
    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return TaskNotification.class;
    }

    @Override
    protected List<ServiceOperation> getOperations() {
        // With an empty list the operation runner finds its index already at the end, so
        // handleTaskCompleted runs and the listener is told of success with no error message.
        return Collections.emptyList();
    }
}
