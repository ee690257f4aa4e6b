package co.ab180.airbridge.internal.token;

/**
 * Implementation of {@link AppTokenStore}.
 */
public final class AppTokenStoreImpl implements AppTokenStore {
}
