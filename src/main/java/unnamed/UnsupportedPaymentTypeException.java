package unnamed;

/**
 * Thrown when a payment option of a type the checkout cannot pay with is used.
 */
public class UnsupportedPaymentTypeException extends RuntimeException {

    public UnsupportedPaymentTypeException(String message) {
        super(message);
    }
}
