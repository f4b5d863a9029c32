package nz.co.garlerex.android.framework.service.requests;

/**
 * Base of the requests that identify the calling client. Both identifiers go into every request
 * body; the requests that do not extend this class carry them as optional fields of their own.
 */
public abstract class ClientRequest {
    public String OptionalClientClass;
    public String OptionalClientId;

    /**
     * RequestFactory creates every subclass through this (clientClass, clientId) form.
     */
    public ClientRequest(String clientClass, String clientId) {
        this.OptionalClientClass = clientClass;
        this.OptionalClientId = clientId;
    }
}
