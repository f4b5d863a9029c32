package unnamed;

import org.joda.time.DateTime;

/**
 * A reward or recognition a loyalty member can use.
 */
public class LoyaltyMemberItem {
    public String RecognitionID;
    public String Name;
    public String Description;
    public String PricingStructure;
    public DateTime LatestDateAvail;
    public ItemType ItemType;
}
