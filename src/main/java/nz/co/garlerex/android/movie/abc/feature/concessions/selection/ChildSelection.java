/*
 * Wraps one alternate concession item so it can be handled like any other selection while storing
 * no quantities of its own. Every quantity read or write is routed to the owning ParentSelection,
 * keyed by this concession's id. Delivery seats also come from the parent, so child and parent
 * always report the same seats.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import unnamed.ConcessionItemAlternate;
import unnamed.SelectedSeat;

public class ChildSelection extends SelectionBase implements Cloneable {

    private ConcessionItemAlternate item;

    /**
     * Owner of the real counts; all four quantity accessors delegate here.
     */
    private final ParentSelection parentSelection;

    public ChildSelection(ConcessionItemAlternate item, ParentSelection parentSelection) {
        super(item);
        this.item = item;
        this.parentSelection = parentSelection;
    }

    public ChildSelection(ConcessionItemAlternate concessionItem, ParentSelection parentSelection, UUID id) {
        this(concessionItem, parentSelection);
        // Runs after the two-argument constructor, so it replaces whatever id that constructor
        // gave, keeping a known id.
        this.id = id;
    }

    @Override
    public int getQuantity() {
        return parentSelection.getQuantity(getConcession().getId());
    }

    @Override
    public int getRecognitionQuantity() {
        return parentSelection.getRecognitionQuantity(getConcession().getId());
    }

    @Override
    public void setQuantity(int quantity) {
        parentSelection.setQuantity(getConcession().getId(), quantity);
    }

    @Override
    public void setRecognitionQuantity(int quantity) {
        parentSelection.setRecognitionQuantity(getConcession().getId(), quantity);
    }

    @Override
    public List<DisplaySelection> getDisplaySelection() {
        // Wraps a clone rather than this object, so the display entry does not hold this live
        // instance.
        return Arrays.asList(new DisplaySelection(this.clone()));
    }

    @Override
    public Set<SelectedSeat> getDeliverySeats() {
        return parentSelection.getDeliverySeats();
    }

}
