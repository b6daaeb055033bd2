// Stand-in for com.velnodex.util.event.EventListener of the vendor ad-analytics SDK (not served by any
// registry).
package com.velnodex.util.event;

public interface EventListener<T> {
    void handle(Event<T> event);
}
