package co.ab180.airbridge.internal;

import co.ab180.airbridge.event.Seed;
import co.ab180.airbridge.internal.storage.database.EventRepository;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import static org.koin.java.KoinJavaComponent.get;

/**
 * Implementation of {@link EventTransmitter}: queues seeds and flushes them into the event buffer.
 */
public final class CustomDomainProvider implements EventTransmitter {
    private final Queue<Seed> queue = new ConcurrentLinkedQueue<>();

    @Override
    public Object sendSeed(Seed event, Continuation<? super Unit> continuation) {
        queue.add(event);
        return Unit.INSTANCE;
    }

    /**
     * Writes each queued seed as a row of the "event" table.
     */
    @Override
    public void flush() {
        EventRepository repository = get(EventRepository.class);
        Seed seed;
        while ((seed = queue.poll()) != null) {
            repository.insert(seed);
        }
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public void close() {
        clear();
    }
}
