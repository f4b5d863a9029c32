package nz.co.garlerex.android.movie.abc.models;

/**
 * Which pages the filter screen shows.
 */
public enum FilterPageType {
    All,
    RegionOnly
}
