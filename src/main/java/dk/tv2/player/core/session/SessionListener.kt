/*
 * Session callbacks with empty defaults, so implementers override only the events they need.
 * SessionManager sends onSessionStarted before the first onContentChanged.
 */
package dk.tv2.player.core.session

import dk.tv2.player.core.apollo.data.Epg
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.stream.Stream

interface SessionListener {

    fun onSessionStarted(info: Meta) {}

    fun onEpgInfoLoaded(epg: Epg) {}

    fun onAdLoaded(ad: Stream) {}

    fun onVideoLoaded(video: Stream) {}

    fun onContentChanged(info: Meta) {}

    fun onSessionFinished() {}
}
