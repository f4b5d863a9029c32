/*
 * Wraps a single GetCardWalletOperation, handing it the data provider, user session provider and
 * settings this task holds; the operation does the loading and reports back through ServiceTask's
 * runner. The end is reported under the plain TaskNotification class, and the class is marked
 * deprecated.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.GetCardWalletOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

/**
 * Loads the member's saved cards into the card wallet data.
 */
@Deprecated
public class GetCardWalletTask extends ServiceTask {

    /**
     * These three fields are kept only to be passed on to the operation each time getOperations
     * builds it.
     */
    private final DataProvider dataProvider;
    private final UserSessionProvider userSessionProvider;
    private final AppSettings appSettings;

    public GetCardWalletTask(VistaApplication vistaApplication, DataProvider dataProvider, UserSessionProvider userSessionProvider,
                             AppSettings appSettings, TaskCompletionListener listener) {
        super(vistaApplication, listener);
        this.dataProvider = dataProvider;
        this.userSessionProvider = userSessionProvider;
        this.appSettings = appSettings;
    }

    @Override
    public String name() {
        return "GetCardWalletTask";
    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return TaskNotification.class;
    }

    @Override
    protected List<ServiceOperation> getOperations() {
        // A new operation is built on each call, so every execute starts from a fresh operation
        // object.
        return Collections.<ServiceOperation>singletonList(new GetCardWalletOperation(getVistaApplication(), dataProvider, userSessionProvider, appSettings));
    }
}
