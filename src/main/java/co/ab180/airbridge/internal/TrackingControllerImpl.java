/*
 * Keeps two independent flags, general tracking and in-app purchase tracking, in atomic booleans
 * so any thread sees each start or stop at once. Closing lowers both flags.
 */
package co.ab180.airbridge.internal;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implementation of {@link TrackingController}. Closing stops both kinds of tracking.
 */
public final class TrackingControllerImpl implements TrackingController, Closeable {
    private final AtomicBoolean tracking = new AtomicBoolean(false);
    private final AtomicBoolean inAppPurchaseTracking = new AtomicBoolean(false);

    @Override
    public boolean isTracking() {
        return tracking.get();
    }

    @Override
    public boolean isInAppPurchaseTracking() {
        return inAppPurchaseTracking.get();
    }

    @Override
    public void startTracking() {
        tracking.set(true);
    }

    @Override
    public void stopTracking() {
        tracking.set(false);
    }

    @Override
    public void startInAppPurchaseTracking() {
        inAppPurchaseTracking.set(true);
    }

    @Override
    public void stopInAppPurchaseTracking() {
        inAppPurchaseTracking.set(false);
    }

    @Override
    public void prepareTracking() {
        // Lowers only the general flag, leaving in-app purchase tracking as it was, and logs how
        // to begin tracking.
        tracking.set(false);
        AirbridgeLogger.log("Airbridge SDK is ready to track; call startTracking to start");
    }

    @Override
    public void close() {
        // close can run more than once; each run just lowers both flags again.
        stopTracking();
        stopInAppPurchaseTracking();
    }
}
