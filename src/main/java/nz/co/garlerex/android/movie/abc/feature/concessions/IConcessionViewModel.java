package nz.co.garlerex.android.movie.abc.feature.concessions;

/**
 * A concession line as shown in a summary: its texts and whether it can be edited.
 */
public interface IConcessionViewModel {

    CharSequence getTitle();

    CharSequence getDetails();

    CharSequence getPrice();

    CharSequence getLoyaltyPoints();

    boolean getEditable();

    boolean getShowDetails();

    void edit();
}
