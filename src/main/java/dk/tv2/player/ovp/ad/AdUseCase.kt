/*
 * Fetches an ad for an OVP request from PlaybackDataSource and asks for DASH format only. It calls
 * getPlaybackAd when stored user data is non-empty and getPlaybackAdFree when it is empty. The
 * result goes through retryWith, with a token refresh as its action, and is then mapped to Ad. A
 * PlaybackInfoMissingException becomes an empty Ad, while any other error passes through
 * unchanged.
 */
package dk.tv2.player.ovp.ad

import dk.tv2.player.core.apollo.data.playback.PlaybackAd
import dk.tv2.player.core.apollo.data.playback.PlaybackFormat
import dk.tv2.player.core.apollo.data.playback.PlaybackQueryOptions
import dk.tv2.player.core.apollo.errors.PlaybackInfoMissingException
import dk.tv2.player.core.stream.ad.Ad
import dk.tv2.player.core.token.isEmpty
import dk.tv2.player.core.token.UserDataManager
import dk.tv2.player.ovp.OvpRequest
import dk.tv2.player.ovp.extension.retryWith
import dk.tv2.player.ovp.extension.toAd
import dk.tv2.player.ovp.playback.PlaybackDataSource
import dk.tv2.player.ovp.token.RefreshTokenUseCase

import io.reactivex.Observable

class AdUseCase(private val playbackDataSource: PlaybackDataSource,
                private val refreshTokenUseCase: RefreshTokenUseCase,
                private val userDataManager: UserDataManager) {

    fun getAd(ovpRequest: OvpRequest): Observable<Ad> {
        // Non-empty user data counts as authorized and selects the getPlaybackAd query.
        return getAd(!userDataManager.getUserData().isEmpty(), ovpRequest)
    }

    private fun getAd(authorized: Boolean, ovpRequest: OvpRequest): Observable<Ad> {
        val thisObservable = playbackDataSource.run {
            when (authorized) {
                true -> getPlaybackAd(ovpRequest.id.getOptions())
                else -> getPlaybackAdFree(ovpRequest.id.getOptions())
            }
        }
                .retryWith { refreshTokenUseCase.refresh() }
                .map(PlaybackAd::toAd)
        // The error handler is applied after retryWith and the mapping, so a missing-info error
        // from any of these steps yields an empty Ad.
        return thisObservable.ignoreMissingInfoError()
    }

    private fun Observable<Ad>.ignoreMissingInfoError(): Observable<Ad> {
        return onErrorResumeNext { error: Throwable ->
            if (error is PlaybackInfoMissingException) {
                Observable.just(Ad.empty())
            } else {
                Observable.error(error)
            }
        }
    }

    private fun String.getOptions(): PlaybackQueryOptions {
        // The request id is used directly as the guid, and the formats list holds only the DASH
        // MIME type.
        return PlaybackQueryOptions(
                guid = this,
                formats = listOf(PlaybackFormat.DASH.mimeType)
        )
    }
}
