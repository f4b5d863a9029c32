package nz.co.garlerex.android.framework.service.requests;

/**
 * Asks for the details of the order held under a user session.
 */
public class GetOrderDetailRequest extends ClientRequest {
    public String UserSessionId;

    public GetOrderDetailRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
