package co.ab180.airbridge.internal.event;

/**
 * Implementation of {@link EventQueue}.
 */
public final class EventQueueImpl implements EventQueue {
}
