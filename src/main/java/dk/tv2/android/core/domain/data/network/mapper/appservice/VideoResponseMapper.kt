/*
 * Maps a video response to Video and replaces each missing id, headline or description with an
 * empty string.
 */
package dk.tv2.android.core.domain.data.network.mapper.appservice

import dk.tv2.android.core.domain.data.network.response.appservice.VideoResponse
import dk.tv2.android.core.domain.entity.article.Video

internal fun VideoResponse.toEntity(): Video = Video(
    id = id ?: "",
    headline = headline ?: "",
    description = description ?: ""
)
