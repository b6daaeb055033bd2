/*
 * Ad playback failure; AdErrorHandler reacts by finishing the ad stream.
 */
package dk.tv2.player.core.error.error

class AdPlaybackError : Throwable {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
