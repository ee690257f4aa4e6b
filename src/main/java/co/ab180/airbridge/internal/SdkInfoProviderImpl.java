package co.ab180.airbridge.internal;

import java.io.Closeable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implementation of {@link SdkInfoProvider}.
 */
public final class SdkInfoProviderImpl implements SdkInfoProvider, Closeable {
    private final Map<String, Object> sdkInfo = new ConcurrentHashMap<>();

    @Override
    public Map<String, Object> getSdkInfo() {
        return sdkInfo;
    }

    /**
     * Keeps the sdk info: disableSDK restores the log level from it after closing.
     */
    @Override
    public void close() {
    }
}
