package nz.co.garlerex.android.framework.odata.exceptions;

/**
 * The entity asked for does not exist.
 */
public class NotFoundException extends Exception {
    public NotFoundException() {
        super();
    }
}
