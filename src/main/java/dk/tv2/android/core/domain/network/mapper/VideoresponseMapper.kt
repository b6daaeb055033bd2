/*
 * Maps a network VideoResponse to a Video entity, keeping only its videoId.
 */
package dk.tv2.android.core.domain.network.mapper

import dk.tv2.android.core.domain.data.network.response.VideoResponse
import dk.tv2.android.core.domain.entity.Video

fun VideoResponse.toEntity() = Video(videoId)
