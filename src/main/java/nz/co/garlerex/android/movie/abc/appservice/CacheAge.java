package nz.co.garlerex.android.movie.abc.appservice;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.utils.Timeout;

import org.joda.time.DateTime;

/**
 * Holds {@link Timeout} instances keyed by cache key
 */
class CacheAge {

    /**
     * Gets the cache key for a given date and a set of cinema ids
     *
     * @param date the date of the session
     * @param cinemaIds the IDs of the cinemas
     * @return a string representing the cache key for this date and set of cinema IDs
     */
    static String getCacheKeyForDateAndCinemas(final DateTime date, final String... cinemaIds) {
        // Cinema ids are joined in the order given, so ids 1,2 and 2,1 give different keys. With
        // no ids the key ends in "@". The date part uses the DateTime's toString.
        return String.format("%s@%s", date, TextUtils.join("_", cinemaIds));
    }

    private final Map<String, Timeout> map = new HashMap<>();

    /**
     * Initializes a new instance of the {@link CacheAge} class
     */
    public CacheAge() {
    }

    /**
     * Determines if a key exists in the cache age map with a given key
     *
     * @param key the key to search the cache age map
     * @return boolean
     */
    public boolean contains(final String key) {
        return map.containsKey(key);
    }

    /**
     * Gets a {@link Timeout} instance associated with a given key
     *
     * @param key the key to search the cache age map
     * @return The timeout associated with the given key
     */
    public Timeout get(final String key) {
        // Null when the key is absent or was stored with a null timeout.
        return map.containsKey(key) ? map.get(key) : null;
    }

    /**
     * Determines if a timeout associated with a given key has reached
     *
     * @param key the key to search in the cache age map
     * @return True if the timeout associated with this key has reached, false otherwise
     */
    public boolean hasExpired(final String key) {
        // A missing key is neither expired nor fresh; hasExpired and isFresh both give false.
        return map.containsKey(key) && map.get(key).hasTimedOut();
    }

    /**
     * Determines if a timeout associated with a given key exists and has not been reached
     *
     * @return True if the timeout associated with this key has not been reached, false otherwise
     */
    public boolean isFresh(final String key) {
        return map.containsKey(key) && !map.get(key).hasTimedOut();
    }

    /**
     * Determines if a timeout associated with a given key exists and has not been reached
     * for the given timeout value
     */
    public boolean isFresh(final String key, int cacheValidMinutes) {
        // The given minutes are passed to the timeout in place of its own setting.
        return map.containsKey(key) && !map.get(key).hasTimedOut(cacheValidMinutes);
    }

    public void remove(final String key) {
        if (map.containsKey(key)) {
            map.remove(key);
        }
    }

    /**
     * Adds a new key-timeout into this map or overrides an existing one
     *
     * @param key the ID of the timeout instance
     * @param timeout the instance itself
     */
    public void put(final String key, final Timeout timeout) {
        Timeout existing = map.get(key);
        // Putting the same instance again changes nothing; a different instance replaces the
        // existing one.
        if (existing == timeout) {
            return;
        }
        if (existing != null) {
            map.remove(key);
        }
        map.put(key, timeout);
    }

    /**
     * Removes all timeouts from this instance
     */
    public void clear() {
        map.clear();
    }
}
