package co.ab180.airbridge.internal.storage.database;

import co.ab180.airbridge.event.Seed;

/**
 * Stores events in the event buffer.
 */
public interface EventRepository {
    void insert(Seed seed);
}
