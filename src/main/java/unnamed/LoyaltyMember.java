package unnamed;

import nz.co.garlerex.android.framework.service.responses.ConfirmOrderResponse;

/**
 * A loyalty member as the loyalty service sends and takes it. An anonymous member stands in for a
 * user who has not signed in.
 */
public class LoyaltyMember {
    public String MemberId;
    public String Email;
    public String Password;
    public String UserName;
    public boolean IsAnonymous;
    public String FirstName;
    public String LastName;
    public String MobilePhone;
    public String HomePhone;
    public String CardNumber;
    public Boolean GiftCard;
    public Double GiftCardBalance;
    public ConfirmOrderResponse.MemberBalance[] BalanceList;
    public PushNotificationSubscription PushNotificationSubscription;
}
