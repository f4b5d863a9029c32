/*
 * Stores one quantity and one redeemed quantity directly, for selections without counts per
 * alternate. The setters accept any value, including negatives, and Selection's paid count clamps
 * at 0.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import unnamed.Concession;

/**
 * A selection that keeps its own quantity and recognition quantity.
 */
public abstract class SelectionBase extends Selection {

    private int quantity;

    private int recognitionQuantity;

    protected SelectionBase(Concession concession) {
        super(concession);
    }

    /**
     * The redeemed quantity starts at 0 with either constructor.
     */
    protected SelectionBase(Concession concession, int quantity) {
        super(concession);
        this.quantity = quantity;
    }

    @Override
    public int getQuantity() {
        return quantity;
    }

    @Override
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public int getRecognitionQuantity() {
        return recognitionQuantity;
    }

    @Override
    public void setRecognitionQuantity(int quantity) {
        this.recognitionQuantity = quantity;
    }
}
