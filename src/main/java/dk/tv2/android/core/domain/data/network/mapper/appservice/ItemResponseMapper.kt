/*
 * Maps a related-item response to RelatedItem and turns each null into an empty string, 0 or
 * false. The response's isBreaking, isLarge and isLive flags are stored as breaking, large and
 * live.
 */
package dk.tv2.android.core.domain.data.network.mapper.appservice

import dk.tv2.android.core.domain.data.network.response.appservice.ItemResponse
import dk.tv2.android.core.domain.entity.article.RelatedItem

/**
 * Missing height and time both default to 0.
 */
internal fun ItemResponse.toEntity(): RelatedItem = RelatedItem(
    cellType = cellType ?: "",
    height = height ?: 0,
    image = image ?: "",
    breaking = isBreaking ?: false,
    large = isLarge ?: false,
    live = isLive ?: false,
    label = label ?: "",
    labelColor = labelColor ?: "",
    provider = provider ?: "",
    referenceId = referenceId ?: "",
    referenceType = referenceType ?: "",
    showsTimeAsTagLine = showsTimeAsTagLine ?: false,
    textColor = textColor ?: "",
    textSize = textSize ?: "",
    time = time ?: 0,
    title = title ?: ""
)
