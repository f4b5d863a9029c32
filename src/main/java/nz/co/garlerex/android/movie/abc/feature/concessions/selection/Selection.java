package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import unnamed.Concession;
import unnamed.SelectedSeat;

/**
 * One entry of the concession basket: a concession, its quantity, the part of it redeemed with
 * loyalty points (recognition quantity), a delivery comment and the seats to deliver to.
 * Units redeemed with points are not charged in cash.
 */
public abstract class Selection implements Cloneable {

    protected UUID id = UUID.randomUUID();

    private final Concession concession;

    private String comment = "";

    private Set<SelectedSeat> deliverySeats;

    protected Selection(Concession concession) {
        this.concession = concession;
    }

    public UUID getId() {
        return id;
    }

    public Concession getConcession() {
        return concession;
    }

    public abstract int getQuantity();

    public abstract void setQuantity(int quantity);

    public abstract int getRecognitionQuantity();

    public abstract void setRecognitionQuantity(int quantity);

    /** Price of one unit; 0 when the concession has none. */
    public int getPriceInCents() {
        return valueOf(concession.getPriceInCents());
    }

    public int getRetailPriceInCents() {
        Integer retail = concession.getRetailPriceInCents();
        return retail == null ? getPriceInCents() : retail;
    }

    /** Cash cost: the units not redeemed with points, e.g. price 500, quantity 3, 1 redeemed gives 1000. */
    public int getCostInCents() {
        return getPriceInCents() * getPaidQuantity();
    }

    public int getRetailCostInCents() {
        return getRetailPriceInCents() * getPaidQuantity();
    }

    /** Points cost of the redeemed units, e.g. 150 points each, 2 redeemed gives 300. */
    public double getPointsCost() {
        Double points = concession.getRecognitionPointsCost();
        return points == null ? 0 : points * getRecognitionQuantity();
    }

    protected int getPaidQuantity() {
        return Math.max(0, getQuantity() - getRecognitionQuantity());
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Set<SelectedSeat> getDeliverySeats() {
        return deliverySeats;
    }

    public void setDeliverySeats(Set<SelectedSeat> deliverySeats) {
        this.deliverySeats = deliverySeats;
    }

    /**
     * The text of the selection for a list, e.g. "2 x Popcorn" with the format "%1$d x %2$s".
     */
    public String getSummary(String format, String separator) {
        String description = concession.getDescription() == null ? "" : concession.getDescription();
        return String.format(format, getQuantity(), description);
    }

    public List<DisplaySelection> getDisplaySelection() {
        return Collections.singletonList(new DisplaySelection(this.clone()));
    }

    /**
     * Adds the other selection's quantities to this one when both are the same kind of selection
     * of the same concession with the same choices, comment and delivery seats.
     */
    public boolean tryMergeFrom(Selection other) {
        if (other == null || other.getClass() != getClass() || !concession.equals(other.concession)
                || !equal(comment, other.comment) || !equal(deliverySeats, other.deliverySeats)
                || !hasSameChoices(other)) {
            return false;
        }
        mergeQuantities(other);
        return true;
    }

    protected boolean hasSameChoices(Selection other) {
        return true;
    }

    protected void mergeQuantities(Selection other) {
        setQuantity(getQuantity() + other.getQuantity());
        setRecognitionQuantity(getRecognitionQuantity() + other.getRecognitionQuantity());
    }

    @Override
    public Selection clone() {
        try {
            Selection clone = (Selection) super.clone();
            if (deliverySeats != null) {
                clone.deliverySeats = new HashSet<>(deliverySeats);
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static int valueOf(Integer value) {
        return value == null ? 0 : value;
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
