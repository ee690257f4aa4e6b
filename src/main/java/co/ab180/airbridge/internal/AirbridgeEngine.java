/*
 * Declares the engine contract in Kotlin coroutine form: each method that returns Object takes a
 * Continuation and yields either its result or a suspension marker. DefaultImpls stands in for
 * Kotlin default arguments through static helpers. Each helper takes a bitmask in which a set bit
 * marks an omitted parameter, fills that parameter with its default, and then calls the matching
 * method on the engine.
 */
package co.ab180.airbridge.internal;

import co.ab180.airbridge.event.Seed;
import co.ab180.airbridge.internal.model.event.EventRecord;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface AirbridgeEngine {
    boolean isRunning();

    void restart();

    void stop();

    /**
     * Suspending: the Unit result comes through the continuation.
     */
    Object start(Continuation<? super Unit> continuation);

    String getSdkVersion();

    Object resolveValue(String valueHolder, Continuation<? super String> continuation);

    void trackEvent(
            String originalName,
            String category,
            String timestamp,
            Map<String, String> semanticAttributes,
            Map<String, ? extends Object> customAttributes);

    Object getTimestamp(long timestampInfo, Continuation<? super Long> continuation);

    /**
     * The first function is queried for a Boolean, and the second is handed a String and returns
     * Unit.
     */
    void registerCallbacks(Function0<Boolean> isStandaloneMode, Function1<? super String, Unit> onDeviceUUIDGenerated);

    /**
     * Suspends and produces an EventRecord for the given record and flush mode.
     */
    Object processRecord(EventRecord record, String flushMode, Continuation<? super EventRecord> continuation);

    Object awaitReady(Continuation<? super Unit> continuation);

    Object initialize(Continuation<? super Unit> continuation);

    Object isTransmitIntervalElapsed(
            long transmitInterval,
            Continuation<? super Boolean> continuation);

    Object getDeviceId(Continuation<? super String> continuation);

    /**
     * @return attribution result as Map
     */
    Object fetchAttributionResult(int type, Continuation<? super Map<String, String>> continuation);

    Object updateEventTransmitIntervalTimestamp(
            long intervalTimestamp,
            Continuation<? super Long> continuation);

    void registerPushToken(String pushToken, Function0<Unit> onSuccess);

    Object logError(
            int severity,
            String source,
            String message,
            Throwable throwable,
            Continuation<? super Unit> continuation);

    /**
     * Suspends until the seed has been handed on, and completes with Unit.
     */
    Object sendSeed(Seed event, Continuation<? super Unit> continuation);

    /**
     * Supplies default arguments for the engine's methods.
     */
    final class DefaultImpls {
        /**
         * A non-null superCall throws UnsupportedOperationException in each helper here. When bit
         * 0 of mask is set, type was omitted and defaults to 0.
         */
        public static Object fetchAttributionResult(AirbridgeEngine engine, int type, Continuation continuation, int mask, Object superCall) {
            // A non-null superCall is rejected outright, before any default is applied.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchAttributionResult");
            } else {
                // Bit 0 stands for type, the first parameter, so mask 1 with type 5 calls
                // fetchAttributionResult(0, ...).
                if ((mask & 1) != 0) {
                    type = 0;
                }

                return engine.fetchAttributionResult(type, continuation);
            }
        }

        public static Object updateEventTransmitIntervalTimestamp(AirbridgeEngine engine, long intervalTimestamp, Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateEventTransmitIntervalTimestamp");
            } else {
                // Bit 0 stands for intervalTimestamp, and when it is set the current wall-clock
                // milliseconds replace it. With mask 0, the caller's value passes through
                // unchanged.
                intervalTimestamp = (mask & 1) != 0 ? System.currentTimeMillis() : intervalTimestamp;
                return engine.updateEventTransmitIntervalTimestamp(intervalTimestamp, continuation);
            }
        }

        public static void registerPushToken(AirbridgeEngine engine, String pushToken, Function0 onSuccess, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: registerPushToken");
            } else {
                // Bit 1 (value 2) stands for onSuccess, the second parameter, and an omitted
                // onSuccess becomes null. pushToken has no default and is always passed through.
                if ((mask & 2) != 0) {
                    onSuccess = null;
                }

                engine.registerPushToken(pushToken, onSuccess);
            }
        }
    }
}
