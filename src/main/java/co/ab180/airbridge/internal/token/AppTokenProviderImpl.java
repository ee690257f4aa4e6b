package co.ab180.airbridge.internal.token;

/**
 * Implementation of {@link AppTokenProvider} for the app's name and token from the config.
 */
public final class AppTokenProviderImpl implements AppTokenProvider {
    private final String name;
    private final String token;
    private final AppTokenStore store;

    public AppTokenProviderImpl(String name, String token, AppTokenStore store) {
        this.name = name;
        this.token = token;
        this.store = store;
    }
}
