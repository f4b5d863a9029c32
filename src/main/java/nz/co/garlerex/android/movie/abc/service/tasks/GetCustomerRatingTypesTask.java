/*
 * Loads the customer rating types through one GetCustomerRatingTypesOperation, handing it the
 * injected connectivity settings, request queue and CustomerRatingTypeData.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CustomerRatingTypeData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetCustomerRatingTypesTaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.GetCustomerRatingTypesOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import javax.inject.Inject;

public class GetCustomerRatingTypesTask extends GenericServiceTask<GetCustomerRatingTypesTaskNotification> {

    @Inject
    private RequestQueue mRequestQueue;

    @Inject
    private ConnectivitySettings mConnectivitySettings;

    @Inject
    private CustomerRatingTypeData mCustomerRatingTypeData;


    /**
     * Protected, so only code in this package or subclasses can create instances.
     */
    protected GetCustomerRatingTypesTask(VistaApplication vistaApplication, TaskCompletionListener taskCompletionListener)
    {
        super(vistaApplication, taskCompletionListener);
    }

    @Override
    public ServiceOperation[] provideOperations() {

        // Unlike the list-based tasks, this builds a new array and operation on every call instead
        // of caching them, and it reads the injected fields at that moment. The operation takes
        // the connectivity settings before the request queue.
        return new ServiceOperation[]{
                new GetCustomerRatingTypesOperation(getVistaApplication(),
                        mConnectivitySettings,
                        mRequestQueue,
                        mCustomerRatingTypeData
                )
        };
    }

}
