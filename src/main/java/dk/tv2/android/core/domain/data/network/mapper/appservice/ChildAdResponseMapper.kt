/*
 * Maps a child ad response to ChildAd. Missing strings become empty, canBeFluid becomes false and
 * sizes becomes an empty list.
 */
package dk.tv2.android.core.domain.data.network.mapper.appservice

import dk.tv2.android.core.domain.data.network.response.appservice.ChildAdResponse
import dk.tv2.android.core.domain.entity.article.ChildAd

internal fun ChildAdResponse.toEntity(): ChildAd = ChildAd(
    adZone = adZone ?: "",
    canBeFluid = canBeFluid ?: false,
    guid = guid ?: "",
    sizes = sizes ?: emptyList()
)
