package nz.co.garlerex.android.movie.abc.adapters.decorators.sections;

/**
 * The grid spans of a list: how many columns, and where and how wide each item is.
 */
public interface SpanLookup {
    int getSpanCount();

    int getSpanIndex(int itemPosition);

    int getSpanSize(int itemPosition);
}
