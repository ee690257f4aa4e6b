/*
 * Serves engine calls in memory. Tracked events become Seeds handed to the EventTransmitter bound
 * in Koin, and attribution is read from the bound AttributionStore. The device UUID, push token
 * and transmit interval time are kept in fields. Each coroutine-style method returns its value
 * directly rather than a suspension marker, so a caller's suspend call finishes without
 * suspending. start, initialize and awaitReady only raise the running flag, while restart lowers
 * it and then raises it. The callback passed to registerCallbacks must be in place before the
 * first getDeviceId call to hear of the UUID.
 */
package co.ab180.airbridge.internal;

import co.ab180.airbridge.event.Seed;
import co.ab180.airbridge.internal.bootstrap.SdkBootstrap;
import co.ab180.airbridge.internal.model.event.EventRecord;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import static org.koin.java.KoinJavaComponent.get;

/**
 * Implementation of {@link AirbridgeEngine}: events go to the {@link EventTransmitter} and
 * attribution comes from the {@link AttributionStore} bound in Koin.
 */
public final class HttpClientImpl implements AirbridgeEngine {
    private final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Starts at 0, so before any update isTransmitIntervalElapsed is true for every interval up to
     * the current epoch milliseconds.
     */
    private volatile long eventTransmitIntervalTimestamp;
    private volatile String pushToken;
    private volatile String deviceId;
    private volatile Function1<? super String, Unit> onDeviceUUIDGenerated;

    @Override
    public boolean isRunning() {
        return running.get();
    }

    @Override
    public void restart() {
        stop();
        start(null);
    }

    @Override
    public void stop() {
        running.set(false);
    }

    @Override
    public Object start(Continuation<? super Unit> continuation) {
        running.set(true);
        return Unit.INSTANCE;
    }

    @Override
    public String getSdkVersion() {
        return SdkBootstrap.getSdkVersion();
    }

    @Override
    public Object resolveValue(String valueHolder, Continuation<? super String> continuation) {
        return valueHolder;
    }

    @Override
    public void trackEvent(
            String originalName,
            String category,
            String timestamp,
            Map<String, String> semanticAttributes,
            Map<String, ? extends Object> customAttributes) {
        sendSeed(new Seed(originalName, category, timestamp, semanticAttributes, customAttributes), null);
    }

    @Override
    public Object getTimestamp(long timestampInfo, Continuation<? super Long> continuation) {
        // Only a positive value is kept: 1500 returns 1500, while 0 or -1 returns the current time
        // in milliseconds.
        return timestampInfo > 0 ? timestampInfo : System.currentTimeMillis();
    }

    @Override
    public void registerCallbacks(Function0<Boolean> isStandaloneMode, Function1<? super String, Unit> onDeviceUUIDGenerated) {
        this.onDeviceUUIDGenerated = onDeviceUUIDGenerated;
    }

    @Override
    public Object processRecord(EventRecord record, String flushMode, Continuation<? super EventRecord> continuation) {
        return record;
    }

    @Override
    public Object awaitReady(Continuation<? super Unit> continuation) {
        return start(continuation);
    }

    @Override
    public Object initialize(Continuation<? super Unit> continuation) {
        return start(continuation);
    }

    @Override
    public Object isTransmitIntervalElapsed(long transmitInterval, Continuation<? super Boolean> continuation) {
        // Example: with 1000 stored and the clock at 4000, an interval of 3000 counts as elapsed
        // (4000 - 1000 >= 3000) and 3001 does not.
        return System.currentTimeMillis() - eventTransmitIntervalTimestamp >= transmitInterval;
    }

    /**
     * Makes the device UUID on the first call and hands it to the callback given to
     * {@link #registerCallbacks}.
     */
    @Override
    public synchronized Object getDeviceId(Continuation<? super String> continuation) {
        // Under the method's lock, only the first call makes the UUID and fires the callback.
        // Later calls return the same value, and a callback registered after that first call is
        // never told.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            if (onDeviceUUIDGenerated != null) {
                onDeviceUUIDGenerated.invoke(deviceId);
            }
        }
        return deviceId;
    }

    @Override
    public Object fetchAttributionResult(int type, Continuation<? super Map<String, String>> continuation) {
        AttributionStore store = get(AttributionStore.class);
        // Every type gets the same answer: the store is asked with a timeout of 0.
        return store.getAttributionResult(0, continuation);
    }

    @Override
    public Object updateEventTransmitIntervalTimestamp(long intervalTimestamp, Continuation<? super Long> continuation) {
        eventTransmitIntervalTimestamp = intervalTimestamp;
        return intervalTimestamp;
    }

    @Override
    public void registerPushToken(String pushToken, Function0<Unit> onSuccess) {
        this.pushToken = pushToken;
        if (onSuccess != null) {
            onSuccess.invoke();
        }
    }

    @Override
    public Object logError(int severity, String source, String message, Throwable throwable, Continuation<? super Unit> continuation) {
        AirbridgeLogger.log(source + ": " + message);
        return Unit.INSTANCE;
    }

    @Override
    public Object sendSeed(Seed event, Continuation<? super Unit> continuation) {
        // Looked up on each call, so Koin must be started with an EventTransmitter bound;
        // trackEvent also ends here.
        EventTransmitter transmitter = get(EventTransmitter.class);
        return transmitter.sendSeed(event, continuation);
    }
}
