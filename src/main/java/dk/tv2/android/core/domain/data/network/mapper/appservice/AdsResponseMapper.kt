/*
 * Maps an ads response to Ads, giving an empty child list and an empty takeover zone when those
 * are missing.
 */
package dk.tv2.android.core.domain.data.network.mapper.appservice

import dk.tv2.android.core.domain.data.network.response.appservice.AdsResponse
import dk.tv2.android.core.domain.entity.article.Ads

internal fun AdsResponse.toEntity() = Ads(
    children = childAdResponses?.map { it.toEntity() } ?: emptyList(),
    takeOverZone = takeOverZone ?: ""
)
