/*
 * Holds one alternate's quantity and its redeemed part as two independent ints; nothing here keeps
 * the redeemed part within the quantity, which ParentSelection's setQuantity does by lowering it.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

/**
 * A quantity and the part of it redeemed with points.
 */
public class QuantityHolder {

    private int quantity;

    private int recognitionQuantity;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getRecognitionQuantity() {
        return recognitionQuantity;
    }

    public void setRecognitionQuantity(int recognitionQuantity) {
        this.recognitionQuantity = recognitionQuantity;
    }
}
