package nz.co.garlerex.android.movie.abc.feature.concessions;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the concession grid: its title and the items shown on its page.
 */
public class TabItem {

    public String title;

    public List<ConcessionItemWithQuantity> items = new ArrayList<>();
}
