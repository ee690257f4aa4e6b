package co.ab180.airbridge;

/**
 * Receives the result of an asynchronous SDK call.
 *
 * @param <T> the result type
 */
public interface AirbridgeCallback<T> {
    void onSuccess(T result);
}
