package co.ab180.airbridge.internal.model.event;

/**
 * An event as the engine processes it.
 */
public final class EventRecord {
}
