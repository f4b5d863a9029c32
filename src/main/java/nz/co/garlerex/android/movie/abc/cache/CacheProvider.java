package nz.co.garlerex.android.movie.abc.cache;

/** An in-memory cache of values by key. */
public interface CacheProvider {

    void setItem(String key, Object value);

    /** The value stored under the key, or null. */
    <T> T getItem(String key);

    /** Removes every item whose key starts with the given prefix. */
    void removeItems(String keyPrefix);
}
