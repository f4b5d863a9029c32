/*
 * Runs one PromiseOperation that asks the injected ODataApi for attributes; the operation
 * completes with the returned list as its result, or fails with a success state derived from the
 * VolleyError. The task's end is reported under GetAttributesNotification.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.VolleyError;

import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.models.Attribute;
import nz.co.garlerex.android.movie.abc.service.odata.ODataApi;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetAttributesNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import org.jdeferred.Promise;

/**
 * Loads the session attributes sold on this client's channel from the OData service into the
 * data provider's attribute data.
 */
public class GetAttributesTask extends ServiceTask {

    public GetAttributesTask(VistaApplication vistaApplication, DataProvider dataProvider, AppSettings appSettings, TaskCompletionListener listener) {
        super(vistaApplication, listener);
    }

    @Override
    public String name() {
        return "GetAttributesTask";
    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return GetAttributesNotification.class;
    }

    /**
     * ODataApi keeps what it loads in the data provider's attribute data.
     */
    @Override
    protected List<ServiceOperation> getOperations() {
        // singletonList gives an unmodifiable one-element list; ServiceTask.execute copies it
        // before indexing into it.
        return Collections.<ServiceOperation>singletonList(new PromiseOperation<List<Attribute>>(getVistaApplication()) {
            @Override
            protected Promise<List<Attribute>, VolleyError, ?> call() {
                // ODataApi is fetched from the injector when the operation runs rather than when
                // the task is built; PromiseOperation.executeAsync attaches the done and fail
                // handlers to the returned promise.
                return Injection.getInjector().getInstance(ODataApi.class).getAttributes();
            }
        });
    }
}
