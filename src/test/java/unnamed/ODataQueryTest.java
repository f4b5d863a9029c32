/*
 * Checks the URLs and headers that ODataQueryBuilder produces, both with options and without.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

public class ODataQueryTest {

    /**
     * The site group query of ODataApiImpl: options in OData order, values URL-encoded.
     */
    @Test
    public void optionsAreWrittenInOrderAndEncoded() {
        // The options are given as orderBy, expand, select, filter, but they come out as $select,
        // $expand, $filter, $orderby, so the builder fixes the order whatever the call order.
        String url = new ODataQueryBuilder("http://127.0.0.1:8099/OData.svc/")
                .from(ODataSiteGroup.class, "SiteGroups")
                .orderBy("Name")
                .expand("Cinemas")
                .selectNested("Cinemas/ID,ID,Name")
                .filter("substringof('CELL',SalesChannels)")
                .build();

        // Slashes, commas, brackets and quotes in option values are percent-encoded; the $ option
        // names are not.
        assertEquals("http://127.0.0.1:8099/OData.svc/SiteGroups"
                        + "?$select=Cinemas%2FID%2CID%2CName"
                        + "&$expand=Cinemas"
                        + "&$filter=substringof%28%27CELL%27%2CSalesChannels%29"
                        + "&$orderby=Name",
                url);
    }

    @Test
    public void queryWithoutOptionsHasNoQueryStringAndSendsTheVersion() {
        // This base has no trailing slash while the first test's has one. Both give exactly one
        // slash before the entity set name.
        ODataQuery query = new ODataQueryBuilder("http://127.0.0.1:8099/OData.svc", "2.0").from(LoyaltySettings.class, "GetLoyaltySettings");

        assertEquals("http://127.0.0.1:8099/OData.svc/GetLoyaltySettings", query.toUrl());
        // getParameters returns the request headers: the version passed to the builder and a JSON
        // Accept.
        Map<String, String> headers = query.getParameters();
        assertEquals("2.0", headers.get("DataServiceVersion"));
        assertEquals("application/json", headers.get("Accept"));
    }
}
