package co.ab180.airbridge.internal.token;

/**
 * Provides the app's name and token.
 */
public interface AppTokenProvider {
}
