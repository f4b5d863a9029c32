/*
 * Runs a list of member activity items as a background service task. getOperations lazily wraps
 * the items in a single AddMemberActivityOperation, together with the injected app settings and
 * the application's Volley request queue. configureNotification hands the same items to the
 * AddMemberActivityNotification that reports the result.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.AddMemberActivityNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.AddMemberActivityOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import unnamed.AddMemberItem;
import javax.inject.Inject;

public class AddMemberActivityTask extends ServiceTask {


    /**
     * Filled by injection, and it must be set before the first getOperations call, because that
     * call copies its current value into the operation.
     */
    @Inject
    private AppSettings mAppSettings;

    private List<ServiceOperation>  mOperations;
    private List<AddMemberItem> mItems;

    public AddMemberActivityTask(VistaApplication application, TaskCompletionListener listener, List<AddMemberItem> items) {
        super(application, listener);

        mItems = items;

    }

    @Override
    public String name() {
        return "AddMemberActivityTask";
    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return AddMemberActivityNotification.class;
    }

    @Override
    public void configureNotification(TaskNotification notification, List<ServiceOperation.OperationResult> operationResults) {

        // The cast relies on the notification being of the type named by getNotificationClass; any
        // other TaskNotification would throw ClassCastException here.
        AddMemberActivityNotification addMemberActivityNotification = (AddMemberActivityNotification)notification;

        addMemberActivityNotification.setItems(mItems);

    }

    @Override
    protected List<ServiceOperation> getOperations() {

        // The list is built once and cached, so repeated calls return the same list and operation
        // instead of creating new ones.
        if(mOperations == null)
        {
            mOperations = new ArrayList<>();

            mOperations.add(new AddMemberActivityOperation(getVistaApplication(), getVistaApplication().getVolleyProvider().getRequestQueue(), mAppSettings, mItems));

        }

        return mOperations;
    }
}
