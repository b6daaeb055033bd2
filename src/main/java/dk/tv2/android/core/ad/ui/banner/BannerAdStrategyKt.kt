/*
 * Builds the Prebid banner ad unit for an ad definition. The flat size list becomes width/height
 * pairs. The first pair is the unit's primary size, the rest are added as extra sizes, and the
 * pairs are returned alongside the unit.
 */
@file:JvmName("BannerAdStrategyKt")

package dk.tv2.android.core.ad.ui.banner

import dk.tv2.android.core.ad.domain.data.network.editorial.definition.AdDefinition
import dk.tv2.android.core.common.kotlin.buildPersistentList
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import org.prebid.mobile.BannerAdUnit
import org.prebid.mobile.BannerParameters
import org.prebid.mobile.Signals

/**
 * Null when no Prebid config id exists or no positive leading width/height pair is given; the returned list
 * keeps every size, the first included.
 */
internal fun createPrebidBannerAdUnit(adDefinition: AdDefinition): Pair<BannerAdUnit, PersistentList<Pair<Int, Int>>>? {
    val adSizeList = getAdSizesOrNull(sizes = adDefinition.sizes) ?: return null
    val prebidAdUnitId = adDefinition.prebidConfigId ?: return null
    val prebidBannerAdUnit = getPrebidBannerAdUnit(prebidConfigId = prebidAdUnitId, sizePairList = adSizeList)
    return prebidBannerAdUnit to adSizeList
}

// Sizes come as a flat list of width/height values; stops at the first missing or non-positive value.
private fun getAdSizesOrNull(sizes: ImmutableList<Int>?): PersistentList<Pair<Int, Int>>? {
    // A single value cannot form a pair, so fewer than two entries returns null.
    if (sizes.isNullOrEmpty() || sizes.size < 2) return null
    return buildPersistentList {
        (0..sizes.size step 2).forEach { index ->
            val width = sizes.getOrNull(index)?.takeIf { it > 0 } ?: return@buildPersistentList
            val height = sizes.getOrNull(index + 1)?.takeIf { it > 0 } ?: return@buildPersistentList
            add(width to height)
        }
    }.takeIf { it.isNotEmpty() }
}

private fun getPrebidBannerAdUnit(
    prebidConfigId: String,
    sizePairList: PersistentList<Pair<Int, Int>>
): BannerAdUnit {
    // first() cannot throw here, because getAdSizesOrNull never returns an empty list.
    val firstAdSize = sizePairList.first()
    val firstWidth = firstAdSize.first
    val firstHeight = firstAdSize.second
    val prebidBannerAdUnit = BannerAdUnit(prebidConfigId, firstWidth, firstHeight)
    val apiValues = persistentListOf(Signals.Api.MRAID_3, Signals.Api.OMID_1, Signals.Api.MRAID_1, Signals.Api.MRAID_2)
    val prebidBannerParams = BannerParameters().also { bannerParams ->
        bannerParams.api?.addAll(apiValues)
    }
    prebidBannerAdUnit.also { adUnit ->
        adUnit.bannerParameters = prebidBannerParams
        // removeAt on a PersistentList returns a new list without the first pair and leaves
        // sizePairList as it was. With [(320, 250), (300, 250)], only 300x250 is added as an extra
        // size.
        sizePairList.removeAt(index = 0).forEach { pairItem -> adUnit.addAdditionalSize(pairItem.first, pairItem.second) }
    }
    return prebidBannerAdUnit
}
