/*
 * Supplies fixed ad settings through the AdsConfig interface: ad unit paths and configs for lists
 * and articles, takeover layout ratios, drawable keys, ad positions and allowed sizes.
 */
package dk.tv2.nyhedscenter.util.ad

import dk.tv2.android.core.domain.utils.AdsConfig

class NewsAdsConfig : AdsConfig {
    /**
     * The list block has a takeover unit and then two fallback units, and the article block below
     * follows the same pattern with its own paths.
     */
    override val listTakeOverAdId = "/AD_NETWORK_CODE/tv2dk-app/Nyheder/Nyheder_Forside/Nyheder_Forside_Inline_0"
    override val listTakeOverAdConfig = "10094322"
    override val listFirstFallBackAdId = "/AD_NETWORK_CODE/tv2dk-app/Nyheder/Nyheder_Forside/Nyheder_Forside_Inline_1"
    override val listSecondFallBackAdId = "/AD_NETWORK_CODE/tv2dk-app/Nyheder/Nyheder_Forside/Nyheder_Forside_Inline_2"

    override val articleTakeOverAdConfig = "10094322"
    override val articleTakeOverAdId = "/AD_NETWORK_CODE/tv2dk-app/Nyheder/Nyheder_Artikel/Nyheder_Artikel_Inline_0"
    override val articleFirstFallBackAdId = "/AD_NETWORK_CODE/tv2dk-app/Nyheder/Nyheder_Artikel/Nyheder_Artikel_Inline_1"
    override val articleSecondFallBackAdId = "/AD_NETWORK_CODE/tv2dk-app/Nyheder/Nyheder_Artikel/Nyheder_Artikel_Inline_2"

    override val takeOverAdOffsetRatio = 0.15
    override val takeOverAdTeaserHeightRatio = 0.22
    override val takeOverAdMainHeightRatio = 0.6

    override val takeOverAdDrawableId = "Image"
    override val takeOverAdDrawableUrlId = "ImageURL"

    override val firstAdPosition = 1
    override val secondAdPosition = 5

    /**
     * Each entry is a Pair of two numbers, and the slots allow different counts: the second list
     * slot allows seven while the first article slot allows only one.
     */
    override val listFirstAdSizes = listOf(Pair(320, 80), Pair(320, 100), Pair(320, 120), Pair(320, 160), Pair(728, 90))
    override val listSecondAdSizes = listOf(Pair(320, 80), Pair(320, 100), Pair(320, 120), Pair(320, 160), Pair(320, 320), Pair(300, 250), Pair(728, 90))
    override val articleFirstAdSizes = listOf(Pair(728, 90))
    override val articleSecondAdSizes = listOf(Pair(320, 160), Pair(320, 320), Pair(300, 250), Pair(728, 90))
}
