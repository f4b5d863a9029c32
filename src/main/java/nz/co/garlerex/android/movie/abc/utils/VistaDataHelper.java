/*
 * Builds one combined promise from at most two OData requests, each made only when its store
 * reports no data. Each request's own done callback writes the results into its store, and the
 * combined promise comes from the DeferredManager over whichever requests were started.
 */
package nz.co.garlerex.android.movie.abc.utils;

import com.google.inject.Inject;

import org.jdeferred.DeferredManager;
import org.jdeferred.DoneCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.jdeferred.multiple.MasterProgress;
import org.jdeferred.multiple.MultipleResults;
import org.jdeferred.multiple.OneReject;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.data.AttributeData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SiteGroupData;
import nz.co.garlerex.android.movie.abc.models.Attribute;
import nz.co.garlerex.android.movie.abc.models.SiteGroup;
import nz.co.garlerex.android.movie.abc.service.odata.ODataApi;

/**
 * Loads the attributes and the site groups from the OData service when they are not kept yet, and
 * keeps them. With both already kept, the promise is resolved at once.
 */
public class VistaDataHelper implements IVistaDataHelper {

    private final ODataApi oDataApi;
    private final AttributeData attributeData;
    private final SiteGroupData siteGroupData;
    private final DeferredManager deferredManager;

    @Inject
    public VistaDataHelper(ODataApi oDataApi, AttributeData attributeData, SiteGroupData siteGroupData,
                           DeferredManager deferredManager) {
        this.oDataApi = oDataApi;
        this.attributeData = attributeData;
        this.siteGroupData = siteGroupData;
        this.deferredManager = deferredManager;
    }

    @Override
    public Promise<MultipleResults, OneReject, MasterProgress> requestDataIfNotLoaded() {
        // Raw Promise type because the two requests resolve to different list types.
        List<Promise> requests = new ArrayList<>();
        if (!attributeData.hasData()) {
            // The store is filled by the callback attached here, so the data is kept even if the
            // caller never listens on the combined promise. A failed request never calls setData.
            requests.add(oDataApi.getAttributes().done(new DoneCallback<List<Attribute>>() {
                @Override
                public void onDone(List<Attribute> attributes) {
                    attributeData.setData(attributes);
                }
            }));
        }
        if (!siteGroupData.hasData()) {
            requests.add(oDataApi.getSiteGroups().done(new DoneCallback<List<SiteGroup>>() {
                @Override
                public void onDone(List<SiteGroup> siteGroups) {
                    siteGroupData.setData(siteGroups);
                }
            }));
        }
        // With both stores filled there is nothing to wait for, so an already resolved promise
        // holding an empty MultipleResults is returned instead of calling when.
        if (requests.isEmpty()) {
            return new DeferredObject<MultipleResults, OneReject, MasterProgress>().resolve(new MultipleResults(0));
        }
        // Promises are passed in the order they were added, so result indexes follow it: with both
        // missing, index 0 is attributes and 1 is site groups; with only site groups missing,
        // index 0 is site groups.
        return deferredManager.when(requests.toArray(new Promise[0]));
    }
}
