/*
 * Persists pending notifications through the SharedPreferences base class, under a fixed key and
 * file name, with PendingNotification as the model type. addItem accepts only items that have a
 * messageId. remove filters the stored set by messageId and rewrites the store only when something
 * matched.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.db.loyalty.SharedPreferencesStorageBase;

import com.google.common.collect.Collections2;
import com.google.inject.Inject;
import com.google.common.base.Predicate;

public class SharedPreferencesPendingNotificationStorage extends SharedPreferencesStorageBase<PendingNotification> implements PendingNotificationStorage {

    @Inject
    public SharedPreferencesPendingNotificationStorage(Context context) {
        super(context);
    }

    @Override
    public String storageKey() {
        return "PendingNotificationStorageKey";
    }

    @Override
    public String storageFileName() {
        return "nz.co.garlerex.android.movie.abc.db.loyalty.pendingnotificationstorage";
    }

    @Override
    public Class modelClass() {
        return PendingNotification.class;
    }

    @Override
    public boolean addItem(final PendingNotification item) {
        boolean result = false;

        if (item != null && item.messageId != null) {
            List<PendingNotification> tempItems = new ArrayList<PendingNotification>();
            tempItems.add(item);
            addItems(tempItems);
            result = true;
        }

        return result;
    }

    @Override
    public boolean remove(String messageId) {

        boolean result = false;
        Set<PendingNotification> items = getAll();

        if (items != null) {
            // Keeps the items whose messageId differs from the one given. The filtered collection
            // is a view over items, so it is copied into a list before it is re-added.
            Collection<PendingNotification> matchedItems = Collections2.filter(items, new Predicate<PendingNotification>() {
                @Override
                public boolean apply(PendingNotification item) {
                    return !item.messageId.equals(messageId);
                }
            });

            // A change in size means at least one item matched. For example, with 3 stored and 1
            // match, the store is cleared, 2 items are re-added and true is returned. With no
            // match, the store is left untouched and false is returned.
            if (matchedItems.size() != items.size()) {
                removeAll();
                List<PendingNotification> list = new ArrayList<PendingNotification>(matchedItems);
                addItems(list);
                result = true;
            }
        }

        return result;
    }

}
