// Stand-in for com.velnodex.android.hls.analytic.SessionFactory of the vendor ad-analytics SDK (not served
// by any registry): creates a live session on its own thread and reports it, initialised, to the listener
// on the main thread (unless shut down first). The stand-in asks no server: the player URL is the URL the
// session was given.
package com.velnodex.android.hls.analytic;

import android.os.Handler;
import android.os.Looper;

import com.velnodex.util.YoLog;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.event.EventSourceImpl;

public class SessionFactory {
    private final Session.SessionProperties properties;
    private final EventSourceImpl<Session> source = new EventSourceImpl<>();
    private volatile boolean shutdown;

    private SessionFactory(Session.SessionProperties properties, EventListener<Session> listener) {
        this.properties = properties;
        source.addListener(listener);
    }

    public static SessionFactory createForLiveWithThread(EventListener<Session> listener,
                                                         Session.SessionProperties properties) {
        final SessionFactory factory = new SessionFactory(properties, listener);
        YoLog.DEBUG_FLAGS |= properties.getDebugFlags();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final SessionLive session = new SessionLive(factory.properties);
                session.setState(Session.State.INITIALISED, 0);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!factory.shutdown) {
                            factory.source.notify(session);
                        }
                    }
                });
            }
        }, "VelnodexSessionFactory").start();
        return factory;
    }

    /** The URL the player plays the stream from. */
    public String getPlayerUrl() {
        return properties.getUrl();
    }

    public void shutdown() {
        shutdown = true;
        source.removeAllListeners();
    }
}
