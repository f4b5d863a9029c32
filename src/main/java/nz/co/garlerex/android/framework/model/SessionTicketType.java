package nz.co.garlerex.android.framework.model;

import unnamed.PackageContentEntity;
import unnamed.TicketCategory;

/**
 * A ticket type on sale for a session, as the ticketing service describes it.
 */
public class SessionTicketType {
    public String TicketTypeCode;
    public String Description;
    public String AreaCategoryCode;
    /**
     * The full price in cents, before any discount.
     */
    public int PriceInCents;
    public Double LoyaltyPointsCost;
    public boolean IsRedemptionTicket;
    public boolean IsPackageTicket;
    public boolean IsComplimentaryTicket;
    public boolean IsAvailableForLoyaltyMembersOnly;
    public boolean IsThirdPartyMemberTicket;
    public PackageContentEntity PackageContent;
    public TicketCategory TicketCategory;
    public DiscountInfo Discount;

    public TicketCategory getTicketCategory() {
        return TicketCategory;
    }

    /**
     * The discount on this ticket type, or null when there is none.
     */
    public DiscountInfo getDiscount() {
        return Discount;
    }

    /**
     * What the user pays in cents: the discounted price when there is a discount, else the full
     * price.
     */
    public int getUserPriceInCents() {
        return Discount != null ? Discount.PriceToUseInCents : PriceInCents;
    }
}
