package nz.co.garlerex.android.movie.abc.feature.upgrades;

/**
 * A dotted app version such as "2.10.1", compared part by part as numbers (a missing part counts
 * as 0). A missing version counts as newer than any (an in-app message without one always shows).
 */
public class Version implements Comparable<Version> {

    private final int[] parts;

    private Version(int[] parts) {
        this.parts = parts;
    }

    /** Returns null when there is no version text. */
    public static Version parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String[] pieces = text.trim().split("\\.");
        int[] parts = new int[pieces.length];
        for (int i = 0; i < pieces.length; i++) {
            parts[i] = leadingNumber(pieces[i]);
        }
        return new Version(parts);
    }

    private static int leadingNumber(String piece) {
        int value = 0;
        for (int i = 0; i < piece.length() && Character.isDigit(piece.charAt(i)); i++) {
            value = value * 10 + (piece.charAt(i) - '0');
        }
        return value;
    }

    @Override
    public int compareTo(Version other) {
        if (other == null) {
            return -1;
        }
        int length = Math.max(parts.length, other.parts.length);
        for (int i = 0; i < length; i++) {
            int mine = i < parts.length ? parts[i] : 0;
            int theirs = i < other.parts.length ? other.parts[i] : 0;
            if (mine != theirs) {
                return mine < theirs ? -1 : 1;
            }
        }
        return 0;
    }

    /** The dotted text again, as parse reads it (stored beside an in-app message). */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int part : parts) {
            text.append(text.length() == 0 ? "" : ".").append(part);
        }
        return text.toString();
    }
}
