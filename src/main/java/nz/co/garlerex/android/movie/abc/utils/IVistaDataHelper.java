package nz.co.garlerex.android.movie.abc.utils;

import org.jdeferred.Promise;
import org.jdeferred.multiple.MasterProgress;
import org.jdeferred.multiple.MultipleResults;
import org.jdeferred.multiple.OneReject;

/**
 * Loads the app's shared data (attributes, site groups) when it is not loaded yet. The promise
 * resolves when all of it is there; it fails with the first failure (its reject is a VolleyError).
 */
public interface IVistaDataHelper {
    Promise<MultipleResults, OneReject, MasterProgress> requestDataIfNotLoaded();
}
