/*
 * Opens a server-sent events stream and hands each message to a caller-supplied SSEHandler.
 * initSse builds and starts an EventSource whose DefaultEventHandler forwards messages; disconnect
 * later closes that source on an IO coroutine. The source is kept in a field between these calls,
 * so disconnect only has something to close after initSse.
 */
package dk.tv2.android.core.sharedsport.domain.network.sse

import com.launchdarkly.eventsource.EventHandler
import com.launchdarkly.eventsource.EventSource
import com.launchdarkly.eventsource.MessageEvent
import java.net.URI
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.internal.closeQuietly
import timber.log.Timber

class SSEClient() {
    val baseUrl: String = "https://sport-live-updates.tv2api.dk"
    private var sseEventSource: EventSource? = null
    private var sseHandler: SSEHandler? = null
    fun initSse(path: String = "/app-sportevent", sseHandler: SSEHandler, errorCallback: (Throwable) -> Unit) {
        this.sseHandler = sseHandler
        val defaultEventHandler = DefaultEventHandler(sseHandler)
        try {
            // The path is appended directly to baseUrl, so it needs its own leading slash.
            sseEventSource = EventSource.Builder(defaultEventHandler, URI.create("${baseUrl}$path"))
                .connectTimeout(Duration.ofSeconds(3))
                .backoffResetThreshold(Duration.ofSeconds(3))
                .build()
            sseEventSource?.start()
        } catch (e: Exception) {
            // Only failures while building or starting reach errorCallback, such as an invalid
            // URI.
            errorCallback.invoke(e)
        }
    }

    fun disconnect() {
        val source = sseEventSource
        // The source is captured before launching, so the source present at call time is closed.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                source?.closeQuietly()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private class DefaultEventHandler(private val sseHandler: SSEHandler) : EventHandler {
        override fun onOpen() {
            Timber.i("SSE_CONNECTION open 1")
        }

        override fun onClosed() {
            Timber.i("SSE_CONNECTION Closed")

        }

        /**
         * Each message is passed straight on, with its event name.
         */
        override fun onMessage(event: String, messageEvent: MessageEvent) {
            sseHandler.onSSEEventReceived(event, messageEvent)
        }

        override fun onComment(comment: String) {

        }

        override fun onError(t: Throwable) {

        }

    }
}
