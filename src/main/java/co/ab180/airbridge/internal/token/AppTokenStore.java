package co.ab180.airbridge.internal.token;

/**
 * Stores the app token.
 */
public interface AppTokenStore {
}
