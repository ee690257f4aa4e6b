package co.ab180.airbridge.internal;

import java.util.Map;

/**
 * Holds the SDK's information, such as the log level saved by {@link AirbridgeLogger#pushLogLevel}.
 */
public interface SdkInfoProvider {
    Map<String, Object> getSdkInfo();
}
