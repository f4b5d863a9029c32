package unnamed;

/**
 * An activity of a member to record with the loyalty service. No part of it is set by the app.
 */
public class AddMemberItem {
}
