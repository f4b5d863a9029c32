package unnamed;

/**
 * A film genre a member can choose as a preference on sign-up.
 */
public class LoyaltyGenrePreference {
    public String Name;
}
