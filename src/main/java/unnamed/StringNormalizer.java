package unnamed;

/**
 * Tidies a text value before it goes into an order request: no value becomes "", and surrounding
 * white space is dropped.
 */
public class StringNormalizer {

    private StringNormalizer() {
    }

    public static String normalize(String value) {
        return value == null ? "" : value.trim();
    }
}
