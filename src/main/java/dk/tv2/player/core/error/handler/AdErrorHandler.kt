/*
 * Treats ad failures as recoverable by telling the session manager that the ad stream has
 * finished.
 */
package dk.tv2.player.core.error.handler

import com.google.ads.interactivemedia.v3.api.AdError

import dk.tv2.player.core.Request
import dk.tv2.player.core.error.error.AdPlaybackError
import dk.tv2.player.core.session.SessionManager
import dk.tv2.player.core.stream.IncompatibleStreamException
import dk.tv2.player.core.stream.ad.Ad
import dk.tv2.player.core.stream.ad.Vendor

internal object AdErrorHandler : ErrorHandler {

    override fun handle(manager: SessionManager, error: Throwable, request: Request?) {
        manager.onAdStreamFinished()
    }

    /**
     * Matches ad playback errors, IMA AdError, and incompatible ad streams. Dai-vendor ads are
     * excluded and fall through to other handlers or a fatal report.
     */
    override fun canHandle(error: Throwable, request: Request?) =
        error is AdPlaybackError ||
        error is AdError ||
        (error is IncompatibleStreamException && error.stream is Ad && (error.stream as Ad).vendor != Vendor.Dai)

}
