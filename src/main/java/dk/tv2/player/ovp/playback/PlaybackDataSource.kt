/*
 * Declares the playback queries: playback info, ad info, entity metadata and progress. Each takes
 * one PlaybackQueryOptions and returns an Observable. Playback info and ad info each come in a
 * plain and a Free variant, and callers choose which one to use.
 */
package dk.tv2.player.ovp.playback

import dk.tv2.player.core.apollo.data.playback.EntityPlaybackMeta
import dk.tv2.player.core.apollo.data.playback.Playback
import dk.tv2.player.core.apollo.data.playback.PlaybackAd
import dk.tv2.player.core.apollo.data.playback.PlaybackProgress
import dk.tv2.player.core.apollo.data.playback.PlaybackQueryOptions
import io.reactivex.Observable

interface PlaybackDataSource {
    fun getPlaybackInfo(options: PlaybackQueryOptions): Observable<Playback>
    fun getPlaybackInfoFree(options: PlaybackQueryOptions): Observable<Playback>
    fun getPlaybackAd(options: PlaybackQueryOptions): Observable<PlaybackAd>
    fun getPlaybackAdFree(options: PlaybackQueryOptions): Observable<PlaybackAd>
    fun getEntityPlaybackMeta(options: PlaybackQueryOptions): Observable<EntityPlaybackMeta>
    fun getPlaybackProgress(options: PlaybackQueryOptions): Observable<PlaybackProgress>
}
