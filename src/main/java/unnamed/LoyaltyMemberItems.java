package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The items a member can use, as the loyalty service lists them: ticket types, concessions and
 * discounts. The ticket types and concessions are the member's rewards.
 */
public class LoyaltyMemberItems {
    public LoyaltyMemberItem[] TicketTypes;
    public LoyaltyMemberItem[] Concessions;
    public LoyaltyMemberItem[] Discounts;

    public Iterable<LoyaltyMemberItem> getAll() {
        List<LoyaltyMemberItem> all = getLoyaltyRewards();
        addAll(all, Discounts);
        return all;
    }

    public List<LoyaltyMemberItem> getLoyaltyRewards() {
        List<LoyaltyMemberItem> rewards = new ArrayList<>();
        addAll(rewards, TicketTypes);
        addAll(rewards, Concessions);
        return rewards;
    }

    private static void addAll(List<LoyaltyMemberItem> list, LoyaltyMemberItem[] items) {
        if (items != null) {
            list.addAll(Arrays.asList(items));
        }
    }
}
