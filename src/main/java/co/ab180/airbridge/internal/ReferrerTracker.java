package co.ab180.airbridge.internal;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Implementation of {@link AttributionStore}: attribution waits as pending until {@link #flush}
 * moves it into the cache that {@link #getAttributionResult} answers.
 */
public final class ReferrerTracker implements AttributionStore {
    private final Map<String, String> pending = new HashMap<>();
    private final Map<String, String> cache = new HashMap<>();

    /**
     * Replaces the pending attribution with the given one.
     */
    public synchronized void setPendingAttribution(Map<String, String> attribution) {
        pending.clear();
        pending.putAll(attribution);
    }

    @Override
    public synchronized Object getAttributionResult(int timeout, Continuation<? super Map<String, String>> continuation) {
        return new HashMap<>(cache);
    }

    @Override
    public synchronized void clearCache() {
        cache.clear();
    }

    @Override
    public synchronized void flush() {
        cache.putAll(pending);
        pending.clear();
    }

    @Override
    public synchronized void close() {
        pending.clear();
        cache.clear();
    }
}
