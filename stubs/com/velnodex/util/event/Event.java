// Stand-in for the event an EventListener of the vendor ad-analytics SDK receives (not served by any
// registry): the object an EventSourceImpl was notified with.
package com.velnodex.util.event;

public class Event<T> {
    public final T payload;

    public Event(T payload) {
        this.payload = payload;
    }
}
