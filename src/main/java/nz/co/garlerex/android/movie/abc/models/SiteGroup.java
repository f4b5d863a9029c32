/*
 * Names a group of cinemas and collects member ids in insertion order; duplicates are kept, since
 * nothing checks for them.
 */
package nz.co.garlerex.android.movie.abc.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of cinemas, such as a region.
 */
public class SiteGroup {
    private final String id;
    private final String name;
    private final List<String> cinemaIds = new ArrayList<>();

    public SiteGroup(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list, so changes made through it change the group.
     */
    public List<String> getCinemaIds() {
        return cinemaIds;
    }

    public void addCinemaId(String cinemaId) {
        cinemaIds.add(cinemaId);
    }
}
