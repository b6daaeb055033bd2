/*
 * Converts the reflected entity query types into the app's Entity model. It checks which concrete
 * variant is present (series, episode or movie, plus station for shallow results) and hands off to
 * that variant's fragment mapper. Full and shallow reflections share the same episode and movie
 * fragments but use different series fragments. The related-entities mapper chooses a mapper by
 * the parent's kind and applies it to every related node, and any unmatched or null case becomes a
 * type-specific EMPTY value instead of failing.
 */
package dk.tv2.player.core.apollo.mappers

import dk.tv2.player.core.apollo.data.Art
import dk.tv2.player.core.apollo.data.Entity
import dk.tv2.player.core.apollo.data.EntityCommon
import dk.tv2.player.core.apollo.data.EntityType
import dk.tv2.player.core.apollo.data.Referred
import dk.tv2.player.mobile.Play_android_entityQuery
import dk.tv2.player.mobile.Play_android_relatedQuery
import dk.tv2.player.mobile.fragment.EntityFragment
import dk.tv2.player.mobile.fragment.EntityReflected
import dk.tv2.player.mobile.fragment.ShallowEntityReflected

/**
 * The checks are ordered, so an object exposing several variants resolves to the first non-null
 * one, and one with none set becomes an empty episode, not null.
 */
internal fun EntityReflected.toEntityData(): Entity {
    return when {
        this.asSeries != null -> this.asSeries.fragments.seriesFragment.toSeriesData()
        this.asEpisode != null -> this.asEpisode.fragments.episodeFragment.toEpisodeViewData()
        this.asMovie != null -> this.asMovie.fragments.movieFragment.toMovieViewData()
        else -> Entity.Vod.Episode.EMPTY
    }
}

internal fun ShallowEntityReflected.toEntityData(): Entity {
    return when {
        this.asSeries != null -> this.asSeries.fragments.shallowSeriesFragment.toSeriesData()
        this.asEpisode != null -> this.asEpisode.fragments.episodeFragment.toEpisodeViewData()
        this.asMovie != null -> this.asMovie.fragments.movieFragment.toMovieViewData()
        // Only the shallow reflection has a station branch, so the full reflection above has no
        // path that produces a station.
        this.asStation != null -> this.asStation.fragments.stationFragment.toStationViewData()
        else -> Entity.Vod.Episode.EMPTY
    }
}

/**
 * Each related node is mapped as the parent's type, not its own: under a series parent, a related
 * node lacking the series variant becomes Entity.Vod.Series.EMPTY.
 */
internal fun Play_android_relatedQuery.Entity.toRelatedEntitiesViewData(): List<Entity> {
    return when {
        this.asSeries != null -> this.asSeries.relatedEntities?.nodes?.map {
            it?.fragments?.shallowEntityReflected?.toSeriesData() ?: Entity.Vod.Series.EMPTY
        } ?: emptyList()
        this.asEpisode != null -> this.asEpisode.relatedEntities?.nodes?.map {
            it?.fragments?.shallowEntityReflected?.toEpisodeViewData() ?: Entity.Vod.Episode.EMPTY
        } ?: emptyList()
        this.asMovie != null -> this.asMovie.relatedEntities?.nodes?.map {
            it?.fragments?.shallowEntityReflected?.toMovieViewData() ?: Entity.Vod.Movie.EMPTY
        } ?: emptyList()
        else -> emptyList()
    }
}

internal fun Play_android_entityQuery.Entity.toSeriesData(): Entity.Vod.Series =
    this.fragments.entityReflected.toSeriesData()

internal fun Play_android_entityQuery.Entity.toEpisodeViewData(): Entity.Vod.Episode =
    this.fragments.entityReflected.toEpisodeViewData()

/**
 * These private helpers each target one variant and return that variant's EMPTY when the
 * reflection does not carry it.
 */
private fun EntityReflected.toSeriesData(): Entity.Vod.Series =
    this.asSeries?.fragments?.seriesFragment?.toSeriesData()
        ?: Entity.Vod.Series.EMPTY

private fun ShallowEntityReflected.toSeriesData(): Entity.Vod.Series =
    this.asSeries?.fragments?.shallowSeriesFragment?.toSeriesData()
        ?: Entity.Vod.Series.EMPTY

private fun ShallowEntityReflected.toEpisodeViewData(): Entity.Vod.Episode =
    this.asEpisode?.fragments?.episodeFragment?.toEpisodeViewData()
        ?: Entity.Vod.Episode.EMPTY

private fun EntityReflected.toEpisodeViewData(): Entity.Vod.Episode =
    this.asEpisode?.fragments?.episodeFragment?.toEpisodeViewData()
        ?: Entity.Vod.Episode.EMPTY

private fun ShallowEntityReflected.toMovieViewData(): Entity.Vod.Movie =
    this.asMovie?.fragments?.movieFragment?.toMovieViewData()
        ?: Entity.Vod.Movie.EMPTY

/**
 * id and guid pass through without defaults. A missing type counts as EPISODE, and
 * displayAttributes is always empty here.
 */
internal fun EntityFragment.mapToEntity(): EntityCommon =
    EntityCommon(
        id = this.id,
        description = this.description ?: "",
        title = this.title ?: "",
        guid = this.guid,
        presentationTitle = this.presentationTitle ?: "",
        presentationSubtitle = this.presentationSubtitle ?: "",
        presentationDescription = this.presentationDescription ?: "",
        presentationArt = this.presentationArt?.toArtData() ?: Art.EMPTY,
        type = this.type?.mapToDataEntityType() ?: EntityType.EPISODE,
        arts = this.art?.toArtsData() ?: emptyList(),
        referred = this.referred?.mapToReferredViewData() ?: Referred.EMPTY,
        displayAttributes = emptyList()
    )

/**
 * Only url and type are copied, each defaulting to an empty string, and the watermark parameters
 * are always left empty.
 */
private fun EntityFragment.PresentationArt.toArtData(): Art = Art(this.url ?: "", this.type ?: "", "")
