/*
 * Stores cache items in a concurrent map that lasts as long as the process. Storing null deletes
 * the key, so a null from getItem always means the key is absent. Prefix removal scans every key.
 */
package nz.co.garlerex.android.movie.abc.cache;

import com.google.inject.Singleton;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A {@link CacheProvider} that keeps its items in memory for the life of the process. */
@Singleton
public class MemoryCacheProvider implements CacheProvider {

    private final Map<String, Object> items = new ConcurrentHashMap<>();

    @Override
    public void setItem(String key, Object value) {
        // ConcurrentHashMap rejects null values, hence the removal instead of a put.
        if (value == null) {
            items.remove(key);
        } else {
            items.put(key, value);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getItem(String key) {
        return (T) items.get(key);
    }

    @Override
    public void removeItems(String keyPrefix) {
        Iterator<String> keys = items.keySet().iterator();
        while (keys.hasNext()) {
            if (keys.next().startsWith(keyPrefix)) {
                keys.remove();
            }
        }
    }
}
