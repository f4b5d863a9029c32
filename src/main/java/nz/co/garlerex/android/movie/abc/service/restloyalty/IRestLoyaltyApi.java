package nz.co.garlerex.android.movie.abc.service.restloyalty;

import com.android.volley.VolleyError;

import nz.co.garlerex.android.framework.service.requests.ValidateMemberRequest;
import nz.co.garlerex.android.framework.service.responses.Response;
import nz.co.garlerex.android.framework.service.responses.ValidateMemberResponse;

import org.jdeferred.Promise;

import unnamed.LoyaltyMember;

/**
 * Calls to the RESTLoyalty service.
 */
public interface IRestLoyaltyApi {

    /**
     * Checks a member's credentials (or member id) and logs the member in to the user session.
     */
    Promise<ValidateMemberResponse, VolleyError, String> validateLoyaltyMember(ValidateMemberRequest request);

    Promise<Response, VolleyError, String> updateLoyaltyMember(LoyaltyMemberParams params);

    /**
     * The member to update, whether the reply should carry the updated member, and the user
     * session the member is logged in to.
     */
    class LoyaltyMemberParams {
        public final LoyaltyMember member;
        public final boolean returnMember;
        public final String userSessionId;

        public LoyaltyMemberParams(LoyaltyMember member, boolean returnMember, String userSessionId) {
            this.member = member;
            this.returnMember = returnMember;
            this.userSessionId = userSessionId;
        }
    }
}
