package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

/**
 * A selection as shown in a list (display) and the selection it stands for (original).
 */
public class DisplaySelection {

    public final Selection display;

    public final Selection original;

    public DisplaySelection(Selection selection) {
        this.display = selection;
        this.original = selection;
    }
}
