// Stand-in for com.velnodex.util.event.EventSourceImpl of the vendor ad-analytics SDK (not served by any
// registry): a list of listeners that notify(payload) calls in order, on the caller's thread.
package com.velnodex.util.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventSourceImpl<T> {
    private final List<EventListener<T>> listeners = new CopyOnWriteArrayList<>();

    public void addListener(EventListener<T> listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(EventListener<T> listener) {
        listeners.remove(listener);
    }

    public boolean hasListeners() {
        return !listeners.isEmpty();
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    public void notify(T payload) {
        Event<T> event = new Event<>(payload);
        for (EventListener<T> listener : listeners) {
            listener.handle(event);
        }
    }
}
