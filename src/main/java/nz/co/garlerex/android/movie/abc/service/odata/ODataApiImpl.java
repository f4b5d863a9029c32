/*
 * Fetches cinema, site group and attribute data from the OData service through Volley. Each public
 * method builds a query URL on the configured OData base with ODataQueryBuilder, wraps a jdeferred
 * Deferred around a VistaVolleyGetRequest that carries the default headers, enqueues the request
 * and returns the promise at once. Site group and attribute responses pass through inner
 * listeners. These convert the responses to app models and store them in FilterData or the
 * DataProvider before resolving, so the stored data is in place when done callbacks run. Failures
 * reject the promise with the VolleyError.
 */
package nz.co.garlerex.android.movie.abc.service.odata;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.Mapper;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.models.Attribute;
import nz.co.garlerex.android.movie.abc.models.SiteGroup;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import org.modelmapper.ModelMapper;
import com.google.inject.Inject;
import unnamed.ODataAttribute;
import unnamed.ODataCinema;
import unnamed.ODataCinemaRef;
import unnamed.ODataQueryBuilder;
import unnamed.ODataSiteGroup;
import android.text.TextUtils;

public class ODataApiImpl implements ODataApi {

    private final ConnectivitySettings connectivitySettings;
    private final RequestQueue requestQueue;
    /**
     * Receives the site group list built by SiteGroupsListener on each successful load.
     */
    final FilterData filterData;
    /**
     * Its attribute data is replaced by AttributesListener on each successful load.
     */
    final DataProvider dataProvider;

    @Inject
    public ODataApiImpl(ConnectivitySettings connectivitySettings, RequestQueue requestQueue, FilterData filterData, DataProvider dataProvider) {
        this.connectivitySettings = connectivitySettings;
        this.requestQueue = requestQueue;
        this.filterData = filterData;
        this.dataProvider = dataProvider;
    }

    /**
     * Every request in this class goes through this overload, so all of them send
     * DataServiceVersion 2.0.
     */
    private Map<String, String> createDefaultHeaders() {
        return createDefaultHeaders("2.0");
    }

    /**
     * Builds JSON headers. A null version leaves out DataServiceVersion. The ConnectApiToken
     * header is added only when the configured token is neither null nor empty, since
     * TextUtils.isEmpty covers both cases.
     */
    private Map<String, String> createDefaultHeaders(String version) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        if (version != null) {
            headers.put("DataServiceVersion", version);
        }
        headers.put("Prefer", "return-content");

        String apiToken = connectivitySettings.getConnectApiToken();
        if (!TextUtils.isEmpty(apiToken)) {
            headers.put("ConnectApiToken", apiToken);
        }

        return headers;
    }

    @Override
    public Promise<ODataResponse<ODataCinema>, VolleyError, String> getCinemas() {
        // Asks only for the Name of each cinema. The raw response is resolved as it is, with no
        // conversion or storage, unlike the other two calls.
        String url = new ODataQueryBuilder(connectivitySettings.getODataUrl())
                .from(ODataCinema.class, "Cinemas")
                .select("Name")
                .build();

        final Deferred<ODataResponse<ODataCinema>, VolleyError, String> deferred = new DeferredObject<>();

        VistaVolleyGetRequest<CinemaODataResponse> request = new VistaVolleyGetRequest<>(
                url,
                CinemaODataResponse.class,
                response -> deferred.resolve(response),
                error -> deferred.reject(error),
                createDefaultHeaders()
        );
        requestQueue.add(request);

        return deferred.promise();
    }

    @Override
    public Promise<List<SiteGroup>, VolleyError, String> getSiteGroups() {
        // Expanding Cinemas returns each group's cinemas nested inside it. The nested select keeps
        // just their IDs plus the group's own ID and Name, which is all SiteGroupsListener reads.
        String url = new ODataQueryBuilder(connectivitySettings.getODataUrl())
                .from(ODataSiteGroup.class, "SiteGroups")
                .expand("Cinemas")
                .selectNested("Cinemas/ID,ID,Name")
                .build();

        final Deferred<List<SiteGroup>, VolleyError, String> deferred = new DeferredObject<>();

        VistaVolleyGetRequest<SiteGroupsODataResponse> request = new VistaVolleyGetRequest<>(
                url,
                SiteGroupsODataResponse.class,
                new SiteGroupsListener(deferred),
                deferred::reject,
                createDefaultHeaders()
        );
        requestQueue.add(request);

        return deferred.promise();
    }

    @Override
    public Promise<List<Attribute>, VolleyError, String> getAttributes() {
        // Keeps attributes whose SalesChannels text contains the client class. For client class X
        // the filter reads substringof('X',SalesChannels). The app reads each attribute's short
        // name, sales channels and display priority too, so they are selected with its description.
        String url = new ODataQueryBuilder(connectivitySettings.getODataUrl())
                .from(ODataAttribute.class, "Attributes")
                .filter(String.format("substringof('%s',SalesChannels)", connectivitySettings.getClientClass()))
                .select("Description,ShortName,SalesChannels,DisplayPriority")
                .build();

        final Deferred<List<Attribute>, VolleyError, String> deferred = new DeferredObject<>();

        VistaVolleyGetRequest<AttributeODataResponse> request = new VistaVolleyGetRequest<>(
                url,
                AttributeODataResponse.class,
                new AttributesListener(deferred),
                deferred::reject,
                createDefaultHeaders()
        );
        requestQueue.add(request);

        return deferred.promise();
    }

    private class SiteGroupsListener implements Response.Listener<SiteGroupsODataResponse> {
        private final Deferred<List<SiteGroup>, VolleyError, String> deferred;

        public SiteGroupsListener(Deferred<List<SiteGroup>, VolleyError, String> deferred) {
            this.deferred = deferred;
        }

        @Override
        public void onResponse(SiteGroupsODataResponse response) {
            List<SiteGroup> list = new ArrayList<>();
            // Builds one SiteGroup per returned group, with cinema ids in response order; a group
            // with cinemas 12 and 15 yields a model holding those two ids. An empty value array
            // gives an empty list that is still stored and resolved.
            for (ODataSiteGroup siteGroup : response.value) {
                SiteGroup model = new SiteGroup(siteGroup.ID, siteGroup.Name);
                for (ODataCinemaRef cinema : siteGroup.Cinemas) {
                    model.addCinemaId(cinema.ID);
                }
                list.add(model);
            }

            // Stored before resolving so that done callbacks can already read the new site groups
            // from FilterData.
            filterData.setSiteGroupData(list);

            deferred.resolve(list);
        }
    }

    private class AttributesListener implements Response.Listener<AttributeODataResponse> {
        private final Deferred<List<Attribute>, VolleyError, String> deferred;

        public AttributesListener(Deferred<List<Attribute>, VolleyError, String> deferred) {
            this.deferred = deferred;
        }

        @Override
        public void onResponse(AttributeODataResponse response) {
            // Each ODataAttribute is copied into a new Attribute by the shared ModelMapper
            // instance, which matches properties by name.
            ModelMapper mapper = Mapper.INSTANCE;
            List<Attribute> data = new ArrayList<>();
            for (ODataAttribute attribute : response.value) {
                data.add(mapper.map(attribute, Attribute.class));
            }

            // Replaces the provider's attribute data before the promise resolves, so the stored
            // data matches what callers receive.
            dataProvider.getAttributeData().setData(data);

            deferred.resolve(data);
        }
    }

    /**
     * These empty subclasses fix the element type so the request gets a plain class literal to
     * parse into. A literal such as ODataResponse<ODataCinema>.class cannot be written in Java.
     */
    private class CinemaODataResponse extends ODataResponse<ODataCinema> {
    }

    private class SiteGroupsODataResponse extends ODataResponse<ODataSiteGroup> {
    }

    private class AttributeODataResponse extends ODataResponse<ODataAttribute> {
    }
}
