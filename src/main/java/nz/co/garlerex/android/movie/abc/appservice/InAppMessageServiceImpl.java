/*
 * list answers from the message storage, going to the mobile API first unless the caller allows
 * the cache and a load has already succeeded. The loaded flag, shared by all calls, is the only
 * record of that success. stored is the single filter on what storage returns, by start time and
 * type. markDismissed hands straight to storage, so a dismissal holds across later reloads.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nz.co.garlerex.android.movie.abc.appservice.mappers.InAppMessageMapper;
import nz.co.garlerex.android.movie.abc.db.messages.InAppMessageStorage;
import nz.co.garlerex.android.movie.abc.models.InAppMessage;
import nz.co.garlerex.android.movie.abc.models.InAppMessageType;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * Loads the messages from the mobile API into the message storage, which keeps dismissals and
 * drops messages out of date or for older app versions.
 */
@Singleton
public class InAppMessageServiceImpl implements InAppMessageService {

    private final MobileApi mobileApi;
    private final InAppMessageMapper inAppMessageMapper;
    private final InAppMessageStorage inAppMessageStorage;
    private boolean loaded;

    @Inject
    public InAppMessageServiceImpl(final MobileApi mobileApi, final InAppMessageMapper inAppMessageMapper,
                                   final InAppMessageStorage inAppMessageStorage) {
        this.mobileApi = mobileApi;
        this.inAppMessageMapper = inAppMessageMapper;
        this.inAppMessageStorage = inAppMessageStorage;
    }

    @Override
    public Promise<List<InAppMessage>, VolleyError, TaskSuccessState> list(final boolean useCache, final InAppMessageType... types) {
        final Deferred<List<InAppMessage>, VolleyError, TaskSuccessState> deferred = new DeferredObject<>();
        // A failed load leaves loaded false, so the next call goes to the network even with
        // useCache. The promise is already resolved when returned.
        if (useCache && loaded) {
            return deferred.resolve(stored(types)).promise();
        }
        mobileApi.getInAppMessages()
                .done(entities -> {
                    // Messages the server no longer sends go; dismissed ones stay dismissed.
                    inAppMessageStorage.clear(true);
                    inAppMessageStorage.store(inAppMessageMapper.mapList(entities));
                    // Set only after the store, so a cached read never comes before the first
                    // stored list.
                    loaded = true;
                    deferred.resolve(stored(types));
                })
                .fail(deferred::reject);
        return deferred.promise();
    }

    @Override
    public void markDismissed(final InAppMessage message) {
        inAppMessageStorage.markDismissed(message);
    }

    /**
     * Stored messages of the types asked for whose start, if any, has passed.
     */
    private List<InAppMessage> stored(final InAppMessageType... types) {
        // No types given gives an empty list, which the check below treats as every type;
        // list(true) returns all stored messages that have started.
        final List<InAppMessageType> wanted = Arrays.asList(types);
        final List<InAppMessage> messages = new ArrayList<>();
        for (final InAppMessage message : inAppMessageStorage.load()) {
            // A message with no start date counts as started. One starting exactly now also
            // counts, since isAfterNow is false for it.
            final boolean started = message.getEffectiveFrom() == null || !message.getEffectiveFrom().isAfterNow();
            if (started && (wanted.isEmpty() || wanted.contains(message.getType()))) {
                messages.add(message);
            }
        }
        return messages;
    }
}
