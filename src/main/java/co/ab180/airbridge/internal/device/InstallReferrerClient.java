package co.ab180.airbridge.internal.device;

/**
 * Reads the app's install referrer.
 */
public interface InstallReferrerClient {
}
