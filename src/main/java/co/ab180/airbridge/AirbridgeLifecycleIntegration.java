package co.ab180.airbridge;

/**
 * An app's own integration with the activity lifecycle, handed to the SDK through {@link AirbridgeConfig}.
 */
public interface AirbridgeLifecycleIntegration {
}
