package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One OData query: the entity set plus its $select, $expand, $filter and $orderby options. The
 * options are written in that order, each once; a later call to the same option replaces it.
 */
public class ODataQuery {

    private final String baseUrl;
    private final String dataServiceVersion;
    private final String entitySet;
    private final Map<String, String> options = new LinkedHashMap<>();

    ODataQuery(String baseUrl, String dataServiceVersion, String entitySet) {
        this.baseUrl = baseUrl;
        this.dataServiceVersion = dataServiceVersion;
        this.entitySet = entitySet;
        options.put("$select", null);
        options.put("$expand", null);
        options.put("$filter", null);
        options.put("$orderby", null);
    }

    public ODataQuery select(String properties) {
        options.put("$select", properties);
        return this;
    }

    /**
     * Selects properties of the entry and of its expanded navigation properties, as in
     * "Cinemas/ID,ID,Name".
     */
    public ODataQuery selectNested(String properties) {
        return select(properties);
    }

    public ODataQuery expand(String navigationProperties) {
        options.put("$expand", navigationProperties);
        return this;
    }

    public ODataQuery filter(String expression) {
        options.put("$filter", expression);
        return this;
    }

    public ODataQuery orderBy(String properties) {
        options.put("$orderby", properties);
        return this;
    }

    /**
     * The query URL: the service root, "/", the entity set, then the options set, URL-encoded.
     */
    public String build() {
        StringBuilder url = new StringBuilder(baseUrl);
        if (!baseUrl.endsWith("/")) {
            url.append('/');
        }
        url.append(entitySet);
        char separator = '?';
        for (Map.Entry<String, String> option : options.entrySet()) {
            if (option.getValue() != null) {
                url.append(separator).append(option.getKey()).append('=').append(encode(option.getValue()));
                separator = '&';
            }
        }
        return url.toString();
    }

    public String toUrl() {
        return build();
    }

    /**
     * The request headers that go with this query: JSON replies, and the data service version
     * when the builder was given one.
     */
    public HashMap<String, String> getParameters() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        if (dataServiceVersion != null) {
            headers.put("DataServiceVersion", dataServiceVersion);
            headers.put("MaxDataServiceVersion", dataServiceVersion);
        }
        return headers;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
