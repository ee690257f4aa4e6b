package co.ab180.airbridge.internal.event;

/**
 * Sends events.
 */
public interface EventSender {
}
