/*
 * Implements PlaybackDataSource by forwarding every query to the Apollo client wrapper. Only the
 * two playback info queries pass the device id given at construction; the ad, entity meta and
 * progress queries pass the options alone. The wrapper's Observables are returned as they are,
 * with no mapping, caching or retry here.
 */
package dk.tv2.player.ovp.playback

import dk.tv2.player.core.apollo.ApolloClientWrapper
import dk.tv2.player.core.apollo.data.playback.EntityPlaybackMeta
import dk.tv2.player.core.apollo.data.playback.Playback
import dk.tv2.player.core.apollo.data.playback.PlaybackAd
import dk.tv2.player.core.apollo.data.playback.PlaybackProgress
import dk.tv2.player.core.apollo.data.playback.PlaybackQueryOptions
import io.reactivex.Observable

class DefaultPlaybackDataSource(
    private val apolloClient: ApolloClientWrapper,
    private val deviceId: String
) : PlaybackDataSource {

    override fun getPlaybackInfo(options: PlaybackQueryOptions): Observable<Playback> {
        return apolloClient.getPlaybackInfo(options, deviceId)
    }

    /**
     * Makes the same wrapper call, with the same options and device id, as getPlaybackInfo.
     */
    override fun getPlaybackInfoFree(options: PlaybackQueryOptions): Observable<Playback> {
        return apolloClient.getPlaybackInfo(options, deviceId)
    }

    override fun getPlaybackAd(options: PlaybackQueryOptions): Observable<PlaybackAd> {
        return apolloClient.getPlaybackAd(options)
    }

    /**
     * Makes the same wrapper call, with the same options, as getPlaybackAd.
     */
    override fun getPlaybackAdFree(options: PlaybackQueryOptions): Observable<PlaybackAd> {
        return apolloClient.getPlaybackAd(options)
    }

    override fun getEntityPlaybackMeta(options: PlaybackQueryOptions): Observable<EntityPlaybackMeta> {
        return apolloClient.getEntityPlaybackMeta(options)
    }

    override fun getPlaybackProgress(options: PlaybackQueryOptions): Observable<PlaybackProgress> {
        return apolloClient.getPlaybackProgress(options)
    }
}
