/*
 * Runs one PromiseOperation that asks the injected ODataApi for site groups; on success the list
 * becomes the operation's result, and a VolleyError becomes a failure state. The task's end is
 * reported under GetSiteGroupsNotification.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.VolleyError;

import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.models.SiteGroup;
import nz.co.garlerex.android.movie.abc.service.odata.ODataApi;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetSiteGroupsNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import org.jdeferred.Promise;

/**
 * Loads the site groups (regions of cinemas) from the OData service into the film filter's data.
 */
public class GetSiteGroupsTask extends ServiceTask {

    public GetSiteGroupsTask(VistaApplication vistaApplication, AppSettings appSettings, TaskCompletionListener listener, FilterData filterData) {
        super(vistaApplication, listener);
    }

    @Override
    public String name() {
        return "GetSiteGroupsTask";
    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return GetSiteGroupsNotification.class;
    }

    /**
     * ODataApi keeps what it loads in the filter data.
     */
    @Override
    protected List<ServiceOperation> getOperations() {
        // The type argument is the SiteGroup list, so the promise's result type matches the data
        // the OperationResult stores.
        return Collections.<ServiceOperation>singletonList(new PromiseOperation<List<SiteGroup>>(getVistaApplication()) {
            @Override
            protected Promise<List<SiteGroup>, VolleyError, ?> call() {
                // The ODataApi instance is looked up from the injector only when the operation
                // runs; PromiseOperation attaches the done and fail handlers that move the task
                // forward.
                return Injection.getInjector().getInstance(ODataApi.class).getSiteGroups();
            }
        });
    }
}
