package co.ab180.airbridge.internal.event;

import java.util.List;

/**
 * Flushes events to the app's custom domains.
 */
public final class EventFlusher {
    private final List<String> customDomains;

    public EventFlusher(List<String> customDomains) {
        this.customDomains = customDomains;
    }
}
