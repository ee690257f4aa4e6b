package co.ab180.airbridge.internal.event;

/**
 * Queues events before they are sent.
 */
public interface EventQueue {
}
