package standin

/**
 * The sport live-updates stream (server-sent events at sport-live-updates.tv2api.dk/app-sportevent): sends the
 * events in stubs/standin/data/sportlive/events.txt (SSE text: "event:"/"data:" lines, a blank line after each),
 * then keeps the stream open with a comment every few seconds until the app disconnects or a minute has passed.
 */
object SportLiveStandIn {
    val service = Routes("sportlive").answer("/app-sportevent/?") { _, _ ->
        val events = StandInServers.file("sportlive/events.txt").orEmpty()
        Response(200, events, "text/event-stream; charset=utf-8") { out ->
            repeat(KEEP_OPEN_SECONDS / BEAT_SECONDS) {
                Thread.sleep(BEAT_SECONDS * 1000L)
                out.write(": keep-alive\n\n".toByteArray())
                out.flush()
            }
        }
    }

    private const val KEEP_OPEN_SECONDS = 60
    private const val BEAT_SECONDS = 5
}
