package co.ab180.airbridge;

import android.app.Application;

/**
 * The SDK's public operations.
 */
public interface AirbridgeInterface {
    /**
     * Initialize Airbridge SDK with the given config.
     */
    void init(Application application, AirbridgeConfig config);

    void enableSDK();

    void disableSDK();

    void startTracking();

    void stopTracking();

    void startInAppPurchaseTracking();

    void stopInAppPurchaseTracking();
}
