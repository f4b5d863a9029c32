/*
 * Checks how RestTicketingApi.errorType maps Volley errors to ServiceError types.
 */
package nz.co.garlerex.android.movie.abc.service.restticketing;

import static org.junit.Assert.assertEquals;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;

import nz.co.garlerex.android.movie.abc.appservice.ServiceError;

import org.junit.Test;

public class RestTicketingApiTest {

    /**
     * Wraps a response with only a status code, no body or headers, so the code alone can steer
     * the mapping.
     */
    private static VolleyError status(int code) {
        return new VolleyError(new NetworkResponse(code, null, null, false));
    }

    /**
     * No reply is a network error, a refused member an unauthorised one, any other reply a
     * business error.
     */
    @Test
    public void failedCallsMapToTheServiceErrorTheirReplySays() {
        assertEquals(ServiceError.Type.NetworkError, RestTicketingApi.errorType(new NoConnectionError()));
        // Both 401 and 403 map to Unauthorised, while 400 and 500 fall to BusinessError; the
        // NoConnectionError above carries no response and maps to NetworkError.
        assertEquals(ServiceError.Type.Unauthorised, RestTicketingApi.errorType(status(401)));
        assertEquals(ServiceError.Type.Unauthorised, RestTicketingApi.errorType(status(403)));
        assertEquals(ServiceError.Type.BusinessError, RestTicketingApi.errorType(status(400)));
        assertEquals(ServiceError.Type.BusinessError, RestTicketingApi.errorType(status(500)));
    }
}
