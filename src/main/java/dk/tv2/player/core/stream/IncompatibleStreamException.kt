/*
 * Signals that no stream controller accepted the given stream.
 */
package dk.tv2.player.core.stream

class IncompatibleStreamException(
    val stream: Stream,
    streamController: StreamController
) : IllegalStateException("Stream $stream can not be handled by $streamController")
