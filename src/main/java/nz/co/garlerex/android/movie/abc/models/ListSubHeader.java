package nz.co.garlerex.android.movie.abc.models;

/**
 * A section header among the rows of a list.
 */
public class ListSubHeader {
}
