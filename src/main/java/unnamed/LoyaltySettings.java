package unnamed;

/**
 * The loyalty service's own settings.
 */
public class LoyaltySettings {
    public boolean DisplayAverageCustomerRatings;
}
