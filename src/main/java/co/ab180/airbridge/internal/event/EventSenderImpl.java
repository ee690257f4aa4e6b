/*
 * An EventSender that can be closed; closing it does nothing.
 */
package co.ab180.airbridge.internal.event;

import java.io.Closeable;

/**
 * Implementation of {@link EventSender}.
 */
public final class EventSenderImpl implements EventSender, Closeable {
    @Override
    public void close() {
    }
}
