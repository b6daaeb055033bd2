/*
 * Exposes the app's GraphQL reads and one progress write as RxJava streams over a shared
 * ApolloClient. Each method builds a generated query or mutation from its arguments, runs it
 * through the client, and maps the nullable response data into app types with the mapper
 * extensions. Most reads fall back to an EMPTY object or an empty list when a node is absent.
 * Methods share no state beyond the client and can be called in any order.
 */
package dk.tv2.player.core.apollo

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.rx2.Rx2Apollo

import dk.tv2.player.core.apollo.data.DetailedAdobeTracking
import dk.tv2.player.core.apollo.data.DetailedNielsen
import dk.tv2.player.core.apollo.data.Entity
import dk.tv2.player.core.apollo.data.Epg
import dk.tv2.player.core.apollo.data.playback.EntityPlaybackMeta
import dk.tv2.player.core.apollo.data.playback.Playback
import dk.tv2.player.core.apollo.data.playback.PlaybackAd
import dk.tv2.player.core.apollo.data.playback.PlaybackProgress
import dk.tv2.player.core.apollo.data.playback.PlaybackQueryOptions
import dk.tv2.player.core.apollo.mappers.toAdViewData
import dk.tv2.player.core.apollo.mappers.toDetailedTracking
import dk.tv2.player.core.apollo.mappers.toEntityData
import dk.tv2.player.core.apollo.mappers.toEpgInfo
import dk.tv2.player.core.apollo.mappers.toEpisodeViewData
import dk.tv2.player.core.apollo.mappers.toPlaybackData
import dk.tv2.player.core.apollo.mappers.toProgressViewData
import dk.tv2.player.core.apollo.mappers.toRelatedEntitiesViewData
import dk.tv2.player.core.apollo.mappers.toSeriesData
import dk.tv2.player.mobile.Play_android_detailedAdobeTrackingQuery
import dk.tv2.player.mobile.Play_android_detailedNielsenTrackingQuery
import dk.tv2.player.mobile.Play_android_entityPlaybackQuery
import dk.tv2.player.mobile.Play_android_entityQuery
import dk.tv2.player.mobile.Play_android_playbackAdQuery
import dk.tv2.player.mobile.Play_android_playbackInfoQuery
import dk.tv2.player.mobile.Play_android_playbackProgressQuery
import dk.tv2.player.mobile.Play_android_relatedQuery
import dk.tv2.player.mobile.Play_android_save_progressMutation
import dk.tv2.player.mobile.Play_android_stationEpgQuery

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The wrapper holds only the injected client, so each call issues an independent request.
 */
class ApolloClientWrapper(private val apolloClient: ApolloClient) {

    /**
     * maxItems and offset are passed as optional inputs. firstOrError keeps only the first
     * response, which turns the stream into a Single; a missing entity yields an empty list rather
     * than an error.
     */
    fun getRelatedVideos(guid: String, maxItems: Int, offset: Int): Single<List<Entity>> {
        return apolloClient.query(Play_android_relatedQuery(guid, Input.optional(maxItems), Input.optional(offset)))
            .rx()
            .map { entityQueryResult ->
                entityQueryResult.data?.entity?.asEpisode
                entityQueryResult.data?.entity?.toRelatedEntitiesViewData() ?: listOf()
            }
            .firstOrError()
    }

    /**
     * Reads the playback through its playbackFragment. Unlike getEntityPlaybackMeta, no EMPTY
     * fallback is applied here.
     */
    fun getPlaybackInfo(options: PlaybackQueryOptions, deviceId: String): Observable<Playback> {
        return apolloClient.query(Play_android_playbackInfoQuery(options.guid, options.formats, deviceId))
            .rx()
            .map { playbackInfoResult ->
                playbackInfoResult.data?.playback?.fragments?.playbackFragment?.toPlaybackData()
            }
    }

    fun getPlaybackAd(options: PlaybackQueryOptions): Observable<PlaybackAd> {
        return apolloClient.query(Play_android_playbackAdQuery(options.guid, options.formats))
            .rx()
            .map { playbackAdResult ->
                playbackAdResult.data?.playback?.ad?.toAdViewData()
            }
    }

    /**
     * One request fetches both the entity and its playback. Each half falls back to its own EMPTY
     * value independently, so a response with only a playback still produces a meta object with
     * Entity.Vod.Episode.EMPTY beside the real Playback.
     */
    fun getEntityPlaybackMeta(options: PlaybackQueryOptions): Observable<EntityPlaybackMeta> {
        return apolloClient.query(Play_android_entityPlaybackQuery(options.guid, options.formats))
            .rx()
            .map { concurrentResult ->
                EntityPlaybackMeta(
                    concurrentResult.data?.entity?.fragments?.shallowEntityReflected?.toEntityData() ?: Entity.Vod.Episode.EMPTY,
                    concurrentResult.data?.playback?.fragments?.playbackWithoutSmilFragment?.toPlaybackData() ?: Playback.EMPTY
                )
            }
    }

    /**
     * Maps only the progress node of the playback; the query is keyed by the same guid and formats
     * as the other playback calls.
     */
    fun getPlaybackProgress(options: PlaybackQueryOptions): Observable<PlaybackProgress> {
        return apolloClient.query(Play_android_playbackProgressQuery(options.guid, options.formats))
            .rx()
            .map {
                it.data?.playback?.progress?.toProgressViewData()
            }
    }

    /**
     * Note the argument order offset then limit, the reverse of getRelatedVideos. When the entity
     * cannot be mapped to a series, or has no episodes, the result is an empty list.
     */
    fun getSeriesEpisodes(guid: String, offset: Int, limit: Int): Observable<List<Entity.Vod.Episode>> {
        return apolloClient.query(Play_android_entityQuery(guid, Input.optional(offset), Input.optional(limit)))
            .rx()
            .map { entityQueryResult ->
                entityQueryResult.data?.entity?.toSeriesData()?.episodes ?: listOf()
            }
    }

    /**
     * Builds the stream with Rx2Apollo.from instead of rx(), and reads the entityReflected
     * fragment before casting the mapped entity to a Station.
     */
    fun getStation(guid: String): Observable<Entity.Station> {
        return Rx2Apollo.from(apolloClient.query(Play_android_entityQuery(guid)))
            .map { entityQueryResult -> entityQueryResult.data?.entity?.fragments?.entityReflected?.toEntityData() as Entity.Station }
    }

    /**
     * Reuses the entity query with only a guid. When the entity or its episode mapping is missing,
     * Entity.Vod.Episode.EMPTY is emitted.
     */
    fun getNextEpisode(guid: String) =
        apolloClient.query(Play_android_entityQuery(guid))
            .rx()
            .map { it.data?.entity?.toEpisodeViewData() ?: Entity.Vod.Episode.EMPTY }

    /**
     * The query accepts a list of stations, so the single guid is wrapped in a one-element list.
     */
    fun getStationEpgs(stationGuid: String) =
        apolloClient.query(Play_android_stationEpgQuery(Input.fromNullable(listOf(stationGuid))))
            .rx()
            .map { it.data?.toEpgInfo() }

    /**
     * singleOrError expects exactly one mutation response and signals an error otherwise.
     * ignoreElement then discards the payload, so callers see only completion or failure.
     */
    fun updateProgress(guid: String, position: Int, duration: Int): Completable {
        return Rx2Apollo.from(apolloClient.mutate(Play_android_save_progressMutation(guid, position, duration)))
            .singleOrError()
            .ignoreElement()
    }


    /**
     * The result is empty when the entity is not a Station or has no tracking.
     */
    fun getDetailedAdobeTracking(guid: String): Single<List<DetailedAdobeTracking>> {
        val playAndroidDetailedAdobeTrackingQuery  = Play_android_detailedAdobeTrackingQuery(guid)
        return  apolloClient.query(playAndroidDetailedAdobeTrackingQuery)
            .rxSingle()
            .map { it.data?.entity?.asStation?.tracking?.toDetailedTracking().orEmpty() }
    }

    /**
     * Mirrors getDetailedAdobeTracking with the Nielsen query. orEmpty gives an empty list when
     * the entity is not a Station or has no tracking, so the emitted list is not null even though
     * the declared type allows it.
     */
    fun getDetailedNielsenTracking(guid: String): Single<List<DetailedNielsen>?> {
        val playAndroidDetailedAdobeTrackingQuery  = Play_android_detailedNielsenTrackingQuery(guid)
        return  apolloClient.query(playAndroidDetailedAdobeTrackingQuery)
            .rxSingle()
            .map { it.data?.entity?.asStation?.tracking?.toDetailedTracking().orEmpty() }
    }
}
