package co.ab180.airbridge.internal;

import java.io.Closeable;
import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Internal interface for capsulating attribution tracker.
 */
public interface AttributionStore extends Closeable {
    /**
     * Gets the attribution result.
     *
     * @return Attribution result as {@link Map}
     */
    Object getAttributionResult(int timeout, Continuation<? super Map<String, String>> continuation);

    /**
     * Clear internally saved attribution cache.
     */
    void clearCache();

    void flush();

    /**
     * Supplies the default argument of {@link #getAttributionResult}.
     */
    final class DefaultImpls {
        /**
         * Fills in an omitted timeout. When bit 0 of mask is set the caller left timeout out, and
         * 0 is passed instead. A non-null superCall is rejected.
         */
        public static Object getAttributionResult(AttributionStore store, int timeout, Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAttributionResult");
            }
            return store.getAttributionResult((mask & 1) != 0 ? 0 : timeout, continuation);
        }
    }
}
