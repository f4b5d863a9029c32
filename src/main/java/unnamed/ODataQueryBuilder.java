package unnamed;

/**
 * Starts OData queries against one service root. The data service version, when given, is sent
 * with every query built here (see {@link ODataQuery#getParameters()}).
 */
public class ODataQueryBuilder {

    private final String baseUrl;
    private final String dataServiceVersion;

    public ODataQueryBuilder(String baseUrl) {
        this(baseUrl, null);
    }

    public ODataQueryBuilder(String baseUrl, String dataServiceVersion) {
        this.baseUrl = baseUrl;
        this.dataServiceVersion = dataServiceVersion;
    }

    /**
     * A query on the given entity set (or service operation) whose entries read as entityClass.
     */
    public ODataQuery from(Class<?> entityClass, String entitySet) {
        return new ODataQuery(baseUrl, dataServiceVersion, entitySet);
    }
}
