/*
 * An InstallReferrerClient that can be closed; its close has no effect at all.
 */
package co.ab180.airbridge.internal.device;

import java.io.Closeable;

/**
 * Implementation of {@link InstallReferrerClient}.
 */
public final class InstallReferrerClientImpl implements InstallReferrerClient, Closeable {
    @Override
    public void close() {
    }
}
