/*
 * Derives display values from an Entity: an image URL that uses presentation art, else the first
 * art, else empty, and a parental rating.
 */
package dk.tv2.player.ovp.extension

import dk.tv2.player.core.apollo.data.Entity

val Entity.imageUrl: String get() = if (common.presentationArt.url.isEmpty()) common.arts.firstOrNull()?.url.orEmpty() else common.presentationArt.url

/**
 * Kinds without parental guidance yield -1.
 */
val Entity.parentalRating: Int
    get() = when (this) {
        is Entity.Vod.Series -> parentalGuidance.parentalRating
        is Entity.Vod.Movie -> parentalGuidance.parentalRating
        is Entity.Vod.Episode -> parentalGuidance.parentalRating
        else -> -1
    }
