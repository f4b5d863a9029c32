package unnamed;

/**
 * A cinema a member can choose as a favourite on sign-up.
 */
public class LoyaltyCinema {
    public String Name;
}
