/*
 * Tracks a parent concession's basket entry as quantities per alternate, keyed by alternate id,
 * and works out every total from them. Writes go through holder, which creates a QuantityHolder
 * the first time an id is used. Reads by id return 0 for an id never set and add nothing to the
 * map. Cash, retail and points costs walk the concession's alternates and look each one up, so an
 * entry whose id matches no alternate still counts toward getQuantity but costs nothing. clone
 * copies the holders, so the copy's quantities change independently.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ConcessionItem;
import unnamed.ConcessionItemAlternate;

/**
 * A parent item whose alternates (e.g. sizes) are chosen with their own quantities. Quantities
 * and recognition quantities are kept per alternate id; the totals are their sums.
 */
public class ParentSelection extends Selection {

    /**
     * Holds only ids that have been written; setQuantity(0) on the whole selection empties it.
     */
    private HashMap<String, QuantityHolder> selectionMap = new HashMap<>();

    public ParentSelection(ConcessionItem item) {
        super(item);
    }

    public Map<String, QuantityHolder> getSelectionMap() {
        return selectionMap;
    }

    public List<ConcessionItemAlternate> getChildItems() {
        // The cast holds because the only constructor takes a ConcessionItem; a null alternates
        // array reads as no alternates.
        ConcessionItemAlternate[] items = ((ConcessionItem) getConcession()).AlternateItems;
        return items == null ? Collections.<ConcessionItemAlternate>emptyList() : Arrays.asList(items);
    }

    /**
     * Creates and stores the holder for an id on first use, so every later call for that id
     * returns the same instance.
     */
    private QuantityHolder holder(String id) {
        QuantityHolder holder = selectionMap.get(id);
        if (holder == null) {
            holder = new QuantityHolder();
            selectionMap.put(id, holder);
        }
        return holder;
    }

    public int getQuantity(String id) {
        QuantityHolder holder = selectionMap.get(id);
        return holder == null ? 0 : holder.getQuantity();
    }

    public void setQuantity(String id, int quantity) {
        holder(id).setQuantity(quantity);
        // Keeps the redeemed part within the new quantity: recognition 3 followed by quantity 2
        // leaves recognition 2, and a negative quantity lowers it to 0.
        if (holder(id).getRecognitionQuantity() > quantity) {
            holder(id).setRecognitionQuantity(Math.max(0, quantity));
        }
    }

    public int getRecognitionQuantity(String id) {
        QuantityHolder holder = selectionMap.get(id);
        return holder == null ? 0 : holder.getRecognitionQuantity();
    }

    /**
     * Unlike setQuantity, this sets no bound, so the redeemed part may exceed the quantity; the
     * cost methods clamp the paid part at 0.
     */
    public void setRecognitionQuantity(String id, int quantity) {
        holder(id).setRecognitionQuantity(quantity);
    }

    public boolean hasSelection() {
        // True when the quantities summed across all alternates are positive.
        return getQuantity() > 0;
    }

    @Override
    public int getQuantity() {
        int total = 0;
        for (QuantityHolder holder : selectionMap.values()) {
            total += holder.getQuantity();
        }
        return total;
    }

    /** Setting a total is meaningless for a parent; 0 clears every alternate. */
    @Override
    public void setQuantity(int quantity) {
        if (quantity == 0) {
            selectionMap.clear();
        }
    }

    @Override
    public int getRecognitionQuantity() {
        int total = 0;
        for (QuantityHolder holder : selectionMap.values()) {
            total += holder.getRecognitionQuantity();
        }
        return total;
    }

    /** Only 0 applies to a parent: it clears the recognition of every alternate. */
    @Override
    public void setRecognitionQuantity(int quantity) {
        if (quantity == 0) {
            for (QuantityHolder holder : selectionMap.values()) {
                holder.setRecognitionQuantity(0);
            }
        }
    }

    @Override
    public int getCostInCents() {
        int total = 0;
        for (ConcessionItemAlternate item : getChildItems()) {
            // Each alternate is charged for its unredeemed units at its own price: price 400,
            // quantity 3 and 1 redeemed adds 800; a null price adds 0.
            total += valueOf(item.getPriceInCents()) * Math.max(0, getQuantity(item.getId()) - getRecognitionQuantity(item.getId()));
        }
        return total;
    }

    @Override
    public int getRetailCostInCents() {
        int total = 0;
        for (ConcessionItemAlternate item : getChildItems()) {
            // Falls back to the cash price when an alternate has no retail price.
            Integer retail = item.getRetailPriceInCents() == null ? item.getPriceInCents() : item.getRetailPriceInCents();
            total += valueOf(retail) * Math.max(0, getQuantity(item.getId()) - getRecognitionQuantity(item.getId()));
        }
        return total;
    }

    @Override
    public double getPointsCost() {
        double total = 0;
        for (ConcessionItemAlternate item : getChildItems()) {
            // Alternates without recognition add no points, even if a redeemed count is stored for
            // them.
            if (item.hasRecognition()) {
                total += item.getRecognitionPointsCost() * getRecognitionQuantity(item.getId());
            }
        }
        return total;
    }

    /** One entry per chosen alternate. */
    @Override
    public List<DisplaySelection> getDisplaySelection() {
        List<DisplaySelection> result = new ArrayList<>();
        for (ConcessionItemAlternate item : getChildItems()) {
            // Alternates with zero or negative quantity are left out; each one shown wraps a
            // ChildSelection built from the alternate, this parent and this parent's id.
            if (getQuantity(item.getId()) > 0) {
                result.add(new DisplaySelection(new ChildSelection(item, this, id)));
            }
        }
        return result;
    }

    @Override
    protected void mergeQuantities(Selection other) {
        // The cast holds because tryMergeFrom only calls this when both selections have the same
        // class; ids present only in the other selection are created here and summed from 0.
        for (Map.Entry<String, QuantityHolder> entry : ((ParentSelection) other).selectionMap.entrySet()) {
            QuantityHolder holder = holder(entry.getKey());
            holder.setQuantity(holder.getQuantity() + entry.getValue().getQuantity());
            holder.setRecognitionQuantity(holder.getRecognitionQuantity() + entry.getValue().getRecognitionQuantity());
        }
    }

    @Override
    public ParentSelection clone() {
        // super.clone shares the map reference, so it is replaced by a fresh map of fresh holders;
        // Selection.clone already copies the delivery seat set.
        ParentSelection clone = (ParentSelection) super.clone();
        clone.selectionMap = new HashMap<>();
        for (Map.Entry<String, QuantityHolder> entry : selectionMap.entrySet()) {
            QuantityHolder holder = new QuantityHolder();
            holder.setQuantity(entry.getValue().getQuantity());
            holder.setRecognitionQuantity(entry.getValue().getRecognitionQuantity());
            clone.selectionMap.put(entry.getKey(), holder);
        }
        return clone;
    }
}
