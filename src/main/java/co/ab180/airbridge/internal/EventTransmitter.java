package co.ab180.airbridge.internal;

import co.ab180.airbridge.event.Seed;

import java.io.Closeable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Internal interface for capsulating event transmitter.
 */
public interface EventTransmitter extends Closeable {
    /**
     * Enqueue event for sending to server.
     *
     * @param event event seed
     * @return Unit
     */
    Object sendSeed(Seed event, Continuation<? super Unit> continuation);

    /**
     * Flush queued events.
     */
    void flush();

    /**
     * Clear all queued events.
     */
    void clear();
}
