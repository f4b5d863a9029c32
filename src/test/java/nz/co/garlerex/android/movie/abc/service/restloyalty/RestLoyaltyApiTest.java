/*
 * Checks the request RestLoyaltyApi builds for a member update without sending it. The queue's add
 * is overridden to keep the request in sent and hand it back, so nothing reaches the network and
 * the test reads the URL and body directly.
 */
package nz.co.garlerex.android.movie.abc.service.restloyalty;

import static org.junit.Assert.assertEquals;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.LoyaltyMember;

@RunWith(RobolectricTestRunner.class)
public class RestLoyaltyApiTest {

    private Request<?> sent;

    private final RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack())) {
        @Override
        public <T> Request<T> add(Request<T> request) {
            sent = request;
            return request;
        }
    };

    /**
     * A member update posts the member in a LoyaltyRequest with the ReturnMember flag beside it.
     */
    @Test
    public void updatePostsTheMemberWithTheReturnMemberFlag() throws Exception {
        LoyaltyMember member = new LoyaltyMember();
        member.MemberId = "M1";

        // The params carry the member, the return flag and the user session id; the body
        // assertions below show where each one lands.
        new RestLoyaltyApi(VistaSettings.INSTANCE, queue)
                .updateLoyaltyMember(new IRestLoyaltyApi.LoyaltyMemberParams(member, true, "session-1"));

        assertEquals(VistaSettings.INSTANCE.getHostUrl() + "/WSVistaWebClient/RESTLoyalty.svc/member/update", sent.getUrl());
        // The body is parsed as UTF-8 JSON. The member sits nested under LoyaltyMember, while the
        // session id, the return flag and the client id are top-level fields.
        JsonObject body = JsonParser.parseString(new String(sent.getBody(), "UTF-8")).getAsJsonObject();
        assertEquals("session-1", body.get("UserSessionId").getAsString());
        assertEquals("M1", body.getAsJsonObject("LoyaltyMember").get("MemberId").getAsString());
        assertEquals(true, body.get("ReturnMember").getAsBoolean());
        // The client id comes from the same settings object the API was given.
        assertEquals(VistaSettings.INSTANCE.getClientId(), body.get("OptionalClientId").getAsString());
    }
}
