/*
 * An AdIdProvider that can be closed; closing it does nothing.
 */
package co.ab180.airbridge.internal.device;

import java.io.Closeable;

/**
 * Implementation of {@link AdIdProvider}.
 */
public final class AdIdProviderImpl implements AdIdProvider, Closeable {
    @Override
    public void close() {
    }
}
