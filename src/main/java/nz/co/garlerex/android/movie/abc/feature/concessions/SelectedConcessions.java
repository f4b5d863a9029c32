/*
 * Basket of concession selections for an order. Selections are kept in an ordered list. The add
 * and update paths store clones and try to merge a new selection into an earlier one for the same
 * concession. They then call notifyChange, which rebuilds a quantity map keyed by concession id
 * before telling each listener. Public readers mostly receive clones, so the basket is changed
 * through its own methods. Totals, badge counts, discounts and delivery-mode grouping are
 * recomputed by walking the list on every call.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import nz.co.garlerex.android.movie.abc.feature.concessions.selection.DisplaySelection;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ModifierSelection;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.NormalSelection;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.PackageSelection;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ParentSelection;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.QuantityHolder;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.SelectionBase;

import unnamed.Concession;
import unnamed.ConcessionDiscount;

public class SelectedConcessions {
    /**
     * Order matters. The last entry for a concession counts as the most recent: getLastSelection
     * returns it, merges are tried on it first, and an entry that absorbs a merge is moved to the
     * end.
     */
    private final List<Selection> selections = new ArrayList<>();

    /**
     * Notified in registration order after each change. Copies of the basket do not share this
     * list.
     */
    private final List<SelectionChangeListener> changeListeners = new ArrayList<>();

    /**
     * Derived cache, cleared and rebuilt from the selections on every notifyChange. Keys are
     * concession ids, or child concession ids for parent selections.
     */
    private final Map<String, QuantityHolder> quantityPerId = new HashMap<>();

    public SelectedConcessions() {
    }

    public SelectedConcessions(SelectedConcessions other) {
        // Clones each of the other basket's selections. Listeners are not copied, and the quantity
        // map is built by the notify step inside copy.
        copy(other);
    }

    /**
     * Matches by concession id rather than by object identity. The clone flag decides whether
     * callers get copies or the live entries.
     */
    private List<Selection> getSelections(Concession concession, boolean clone) {
        List<Selection> result = new ArrayList<>();
        for (Selection selection : selections) {
            if (!selection.getConcession().getId().equals(concession.getId())) {
                continue;
            }

            if (clone) {
                result.add(selection.clone());
            } else {
                result.add(selection);
            }
        }
        return result;
    }

    private Selection getLastSelection(String concessionItemId, boolean clone) {
        // Scans from the end, so the most recently stored selection for that id wins. Returns null
        // when there is none.
        for (int i = selections.size() - 1; i >= 0; i--) {
            Selection selection = selections.get(i);

            if (!selection.getConcession().getId().equals(concessionItemId)) {
                continue;
            }
            return clone ? selection.clone() : selection;
        }
        return null;
    }

    private Selection findSelection(UUID selectionId) {
        for (Selection selection : selections) {
            if (selection.getId().equals(selectionId)) {
                return selection;
            }
        }
        return null;
    }

    /**
     * Shared by both update paths. With no existing entry, this is a plain add, which runs its own
     * quantity check and notify. A quantity of 0 removes the entry. Otherwise the entry is
     * removed, then the update is either merged into another selection of the same concession or
     * appended as a clone. Either way, an edited selection ends up at the end of the list.
     */
    private void updateExistingSelection(Selection existingSelection, Selection updatedSelection) {
        if (existingSelection == null) {
            addSelection(updatedSelection);
        } else {
            if (updatedSelection.getQuantity() == 0) {
                selections.remove(existingSelection);
            } else {
                selections.remove(existingSelection);

                if (!tryMergeFrom(updatedSelection)) {
                    selections.add(updatedSelection.clone());
                }
            }
            notifyChange();
        }
    }

    /**
     * Non-positive quantities never merge. Otherwise the live selections of the same concession
     * are asked, newest first, to absorb the new one, skipping the entry with the same id. The
     * first one that accepts is moved to the end of the list. The caller appends the new selection
     * only when this returns false.
     */
    private boolean tryMergeFrom(Selection newSelection) {
        if (newSelection.getQuantity() <= 0) {
            return false;
        }

        List<Selection> exisltingSelections = getSelections(newSelection.getConcession(), false);
        // iterate backward to prioritize the recent selected item
        for (int i = exisltingSelections.size() - 1; i >= 0; i--) {
            Selection exist = exisltingSelections.get(i);
            if (exist.getId().equals(newSelection.getId())) {
                continue;
            }

            if (exist.tryMergeFrom(newSelection)) {
                selections.remove(exist);
                selections.add(exist);
                return true;
            }
        }

        return false;
    }

    public boolean hasRecognitionItems() {
        // Reads the cached map, so the answer reflects the state as of the last notifyChange.
        for (String concessionId : quantityPerId.keySet()) {
            QuantityHolder quantityHolder = quantityPerId.get(concessionId);
            if (quantityHolder.getRecognitionQuantity() > 0) {
                return true;
            }
        }
        return false;
    }

    public Selection getLastSelection(Concession concession) {
        // Returns a clone; changes must be sent back through an update method.
        return getLastSelection(concession.getId(), true);
    }

    public Selection getLastSelection(String concessionItemId) {
        return getLastSelection(concessionItemId, true);
    }

    @Deprecated
    public void updateLastSelection(Selection selection) {
        // Targets the newest selection of the same concession rather than matching by selection
        // id.
        String concessionItemId = selection.getConcession().getId();
        Selection existing = getLastSelection(concessionItemId, false);
        updateExistingSelection(existing, selection);
    }

    public void updateSelection(Selection selection) {
        // Matches by selection id, so an edit replaces exactly the selection it was opened from.
        Selection existing = findSelection(selection.getId());
        updateExistingSelection(existing, selection);
    }

    @Deprecated
    public void updateDisplaySelection(DisplaySelection selection) {

        // Unlike the other paths, this replaces an existing entry in place, keeping its position,
        // and never tries a merge.
        Selection existing = findSelection(selection.original.getId());

        if (existing == null) {
            //TODO: what if the quantity is 0?
            selections.add(selection.original.clone());
            notifyChange();
        } else {
            if (selection.original.getQuantity() == 0) {
                selections.remove(existing);
            } else {
                int index = selections.indexOf(existing);
                selections.set(index, selection.original.clone());
            }
            notifyChange();
        }
    }

    public void addSelection(Selection selection) {
        // Zero or negative quantities are ignored, and no listener is notified.
        if (selection.getQuantity() <= 0) {
            return;
        }

        // When an existing selection of the same concession accepts the merge, no new entry is
        // added.
        if (!tryMergeFrom(selection)) {
            selections.add(selection.clone());
        }

        notifyChange();
    }

    public List<Selection> getSelections(Concession concession) {
        return getSelections(concession, true);
    }

    /**
     * get copies of all the selections
     */
    public List<Selection> getSelections() {
        List<Selection> result = new ArrayList<>();

        for (Selection selection : selections) {
            result.add(selection.clone());
        }
        return result;
    }

    /**
     * Sorts copies of the selections into the given lists by their available delivery mode;
     * a null list is skipped.
     */
    public void sortSelectionsByAvailableDeliveryMode(List<Selection> mode1Selections, List<Selection> mode2Selections, List<Selection> modeBothSelections) {
        List<Selection> selectionList = getSelections();
        for (Selection selection : selectionList) {
            // Each selection goes into at most one list. Values other than 1, 2 and 3 are dropped.
            switch (selection.getConcession().getAvailableDeliveryMode()) {
                case 1:
                    if (mode1Selections != null) {
                        mode1Selections.add(selection);
                    }
                    break;
                case 2:
                    if (mode2Selections != null) {
                        mode2Selections.add(selection);
                    }
                    break;
                case 3:
                    if (modeBothSelections != null) {
                        modeBothSelections.add(selection);
                    }
                    break;
                default:
                    // Do nothing.
            }
        }
    }

    public List<DisplaySelection> getSelectionsForDisplay () {
        ArrayList<DisplaySelection> displaySelections = new ArrayList<>();

        // Flattens each selection into its display rows, in list order, and keeps only rows with a
        // positive display quantity.
        for (Selection selection : selections) {
            for (DisplaySelection displaySelection : selection.getDisplaySelection()) {
                if (displaySelection.display.getQuantity() > 0) {
                    displaySelections.add(displaySelection);
                }
            }
        }

        return displaySelections;
    }

    public void copy (SelectedConcessions other){
        // Replaces the contents with clones of the other basket's selections, then notifies this
        // basket's own listeners. The listener list itself is left unchanged.
        selections.clear();
        for (Selection selection : other.selections) {
            selections.add(selection.clone());
        }

        notifyChange();
    }

    @Override
    public SelectedConcessions clone () {
        // Built through copy on a fresh basket, so the clone starts with no listeners.
        SelectedConcessions cloned = new SelectedConcessions();
        cloned.copy(this);
        return cloned;
    }

    public int getBadgeCount (Concession concession){
        // Sums the quantities of all selections for the concession. Two selections of 2 and 1 give
        // a badge of 3.
        int count = 0;
        for (Selection selection : selections) {
            if (selection.getConcession().getId().equals(concession.getId())) {
                count += selection.getQuantity();
            }
        }
        return count;
    }

    public int getTotalCostInCents () {
        // Costs are summed as int cents over every selection, including package and parent
        // selections.
        int total = 0;
        for (Selection selection : selections) {
            total += selection.getCostInCents();
        }
        return total;
    }

    public int getRetailTotalCostInCents () {
        int total = 0;
        for (Selection selection : selections) {
            total += selection.getRetailCostInCents();
        }
        return total;
    }

    public double getTotalPointsCost () {
        double total = 0;
        for (Selection selection : selections) {
            total += selection.getPointsCost();
        }
        return total;
    }

    public void clear () {
        selections.clear();
        notifyChange();
    }

    public boolean anySelected () {
        for (Selection selection : selections) {
            if (selection.getQuantity() > 0) {
                return true;
            }
        }

        return false;
    }

    public boolean anySelectedWithMultipleDeliveryOptions () {
        if (anySelected()) {
            for (Selection selection : getSelections()) {
                // delivery mode 3 offers more than one delivery option
                if (selection.getConcession().getAvailableDeliveryMode() == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    public Selection getSelection (UUID selectionId){
        // Returns a clone, or null when no selection has that id.
        Selection selection = findSelection(selectionId);
        return selection == null ? null : selection.clone();
    }

    public List<ConcessionDiscount> getDiscounts () {
        ArrayList<ConcessionDiscount> result = new ArrayList<>();

        for (Selection selection : selections) {
            Concession concession = selection.getConcession();
            // Only concessions that accept a discount produce an entry. The item id is parsed as
            // an int, so a non-numeric concession id throws NumberFormatException.
            if (concession.canApplyDiscount()) {
                ConcessionDiscount discount = new ConcessionDiscount();
                discount.DiscountCode = concession.getDiscountInfo().Code;
                discount.ItemId = Integer.parseInt(concession.getId());
                // discount type 0 is counted by the recognition quantity
                if (selection.getConcession().getDiscountInfo().DiscountType == 0) {
                    discount.Quantity = selection.getRecognitionQuantity();
                } else {
                    discount.Quantity = selection.getQuantity();
                }

                result.add(discount);
            }
        }
        return result;
    }

    public void addSelectionChangeListener (SelectionChangeListener listener){
        changeListeners.add(listener);
    }

    public void removeSelectionChangeListener (SelectionChangeListener listener){
        changeListeners.remove(listener);
    }

    public void clearSelectionChangeListeners () {
        changeListeners.clear();
    }

    private void notifyChange () {
        // The quantity map is rebuilt before listeners run, so they read current counts through
        // getQuantityValues.
        updateQuantitiesMap();
        for (SelectionChangeListener listener : changeListeners) {
            listener.onSelectionChange();
        }
    }

    public QuantityHolder getQuantityValues (String id){
        // Null when no selection used this id as of the last change.
        return quantityPerId.get(id);
    }

    private void updateQuantitiesMap () {
        quantityPerId.clear();

        for (Selection selection : selections) {
            // Simple, package and modifier selections count toward their own concession id. A
            // parent selection adds each child id from its own map. Any other type throws. Counts
            // for the same id add up: two selections of one item with 2 and 1 give 3.
            if (selection instanceof NormalSelection || selection instanceof PackageSelection || selection instanceof ModifierSelection) {
                String id = selection.getConcession().getId();
                SelectionBase selectionBase = (SelectionBase) selection;
                updateQuantityInMap(id, selectionBase.getQuantity(), selectionBase.getRecognitionQuantity());
            } else if (selection instanceof ParentSelection) {
                ParentSelection parent = (ParentSelection) selection;
                for (String concId : parent.getSelectionMap().keySet()) {
                    QuantityHolder holder = parent.getSelectionMap().get(concId);
                    updateQuantityInMap(concId, holder.getQuantity(), holder.getRecognitionQuantity());
                }

            } else {
                Class clazz = selection.getClass();
                throw new RuntimeException("Unsupported selection type: " + clazz.getSimpleName());
            }
        }
    }

    private void updateQuantityInMap (String id, int quantity, int recognitionQuantity){
        // Creates a holder the first time an id is seen, then adds to both the quantity and the
        // recognition quantity.
        QuantityHolder holder = quantityPerId.get(id);
        if (holder == null) {
            holder = new QuantityHolder();
            quantityPerId.put(id, holder);
        }

        holder.setQuantity(holder.getQuantity() + quantity);
        holder.setRecognitionQuantity(holder.getRecognitionQuantity() + recognitionQuantity);
    }

    public interface SelectionChangeListener {
        void onSelectionChange();
    }
}
