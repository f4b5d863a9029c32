package nz.co.garlerex.android.framework.service.responses;

import unnamed.LoyaltyMember;

/**
 * The answer to a member login: the member, when ReturnMember was asked for.
 */
public class ValidateMemberResponse extends Response {
    public LoyaltyMember LoyaltyMember;
}
