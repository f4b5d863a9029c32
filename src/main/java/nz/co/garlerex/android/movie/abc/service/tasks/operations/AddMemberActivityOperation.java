/*
 * POSTs the given activity items to the loyalty member activity URL built from the app settings;
 * checking and handling the reply is left to the ResultCheckedPostOperation base.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;

import java.util.List;

import nz.co.garlerex.android.framework.service.requests.AddMemberActivityRequest;
import nz.co.garlerex.android.framework.service.responses.Response;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;

import unnamed.AddMemberItem;

/**
 * Records the member's activity items with the loyalty service.
 */
public class AddMemberActivityOperation extends ResultCheckedPostOperation<AddMemberActivityRequest, Response> {

    private final AppSettings appSettings;
    /**
     * Read only in getRequest, so the items sent are the list's contents at that moment, not at
     * construction.
     */
    private final List<AddMemberItem> items;

    public AddMemberActivityOperation(VistaApplication vistaApplication, RequestQueue requestQueue, AppSettings appSettings, List<AddMemberItem> items) {
        super(vistaApplication, requestQueue);
        this.appSettings = appSettings;
        this.items = items;
    }

    @Override
    protected String getUrl() {
        return LoyaltyUrls.member(appSettings, "activity");
    }

    @Override
    protected AddMemberActivityRequest getRequest() {
        // The factory builds the request from the app settings; the cast matches the class asked
        // for.
        AddMemberActivityRequest request = (AddMemberActivityRequest) RequestFactory.create(AddMemberActivityRequest.class, appSettings);
        // The list becomes an array in the same order; an empty list sends an empty array.
        request.Items = items.toArray(new AddMemberItem[items.size()]);
        return request;
    }
}
