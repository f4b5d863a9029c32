package unnamed;

/**
 * A loyalty club a member can join.
 */
public class Club {
    public String Name;
}
