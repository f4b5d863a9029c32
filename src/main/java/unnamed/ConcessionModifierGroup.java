package unnamed;

/**
 * A group of modifiers of a concession item. At least MinimumQuantity and, when MaximumQuantity is
 * above 0, at most MaximumQuantity modifiers of the group are chosen; FreeQuantity of them cost
 * nothing.
 */
public class ConcessionModifierGroup {
    public String Id;
    public String Description;
    public Integer FreeQuantity;
    public Integer MaximumQuantity;
    public int MinimumQuantity;
    public ConcessionModifier[] Modifiers;

    /**
     * True when the group allows the given number of modifiers (no maximum, or not above it).
     */
    public boolean validateMaximumQuantity(int quantity) {
        return MaximumQuantity == null || MaximumQuantity <= 0 || quantity <= MaximumQuantity;
    }
}
