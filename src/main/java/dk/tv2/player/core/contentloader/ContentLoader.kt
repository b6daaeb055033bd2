package dk.tv2.player.core.contentloader

import dk.tv2.player.core.Request
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.stream.Stream

import io.reactivex.Observable

/**
 * Loads metadata and content that the player can use to play;
 * these results depend on the provided request.
 */
interface ContentLoader {

    /**
     * Returns true if the contentLoader can handle provided [Request]
     */
    fun canHandle(request: Request): Boolean

    /**
     * Returns meta data that can be displayed in the user interface.
     */
    fun loadInfo(request: Request): Observable<out Meta>

    /**
     * Returns the stream that is about to be played.
     * This could be a normal video stream or a Velnodex/DAI stream.
     */
    fun loadVideo(request: Request): Observable<out Stream>

    /**
     * Returns the ad stream for the provided request.
     */
    fun loadAd(request: Request): Observable<out Stream>
}
