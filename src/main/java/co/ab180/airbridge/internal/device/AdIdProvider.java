package co.ab180.airbridge.internal.device;

/**
 * Provides the device's advertising ID.
 */
public interface AdIdProvider {
}
