/*
 * A SessionStore that can be closed; closing it does nothing.
 */
package co.ab180.airbridge.internal.event;

import java.io.Closeable;

/**
 * Implementation of {@link SessionStore}.
 */
public final class SessionStoreImpl implements SessionStore, Closeable {
    @Override
    public void close() {
    }
}
