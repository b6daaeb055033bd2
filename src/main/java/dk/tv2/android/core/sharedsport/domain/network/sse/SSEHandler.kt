package dk.tv2.android.core.sharedsport.domain.network.sse

import com.launchdarkly.eventsource.MessageEvent

/**
 * Callback that SSEClient calls with each received event name and message.
 */
interface SSEHandler {
    fun onSSEEventReceived(event: String?, messageEvent: MessageEvent?)
}
