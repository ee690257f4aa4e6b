package co.ab180.airbridge.internal;

/**
 * Tracks whether user and in-app purchase tracking are running.
 */
public interface TrackingController {
    boolean isTracking();

    boolean isInAppPurchaseTracking();

    void startTracking();

    void stopTracking();

    void startInAppPurchaseTracking();

    void stopInAppPurchaseTracking();

    /**
     * Makes tracking ready without starting it.
     */
    void prepareTracking();
}
