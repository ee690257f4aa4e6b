package co.ab180.airbridge.internal.event;

/**
 * Stores the user's session.
 */
public interface SessionStore {
}
