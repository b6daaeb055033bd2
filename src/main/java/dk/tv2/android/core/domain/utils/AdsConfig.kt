package dk.tv2.android.core.domain.utils

/**
 * An app's ad setup: the ad unit ids and config of the take-over and fallback ads in lists and
 * articles, the take-over ad's size ratios and asset names, where the ads go in a list, and the
 * sizes (width, height) each slot asks for.
 */
interface AdsConfig {
    val listTakeOverAdId: String
    val listTakeOverAdConfig: String
    val listFirstFallBackAdId: String
    val listSecondFallBackAdId: String

    val articleTakeOverAdConfig: String
    val articleTakeOverAdId: String
    val articleFirstFallBackAdId: String
    val articleSecondFallBackAdId: String

    val takeOverAdOffsetRatio: Double
    val takeOverAdTeaserHeightRatio: Double
    val takeOverAdMainHeightRatio: Double

    val takeOverAdDrawableId: String
    val takeOverAdDrawableUrlId: String

    val firstAdPosition: Int
    val secondAdPosition: Int

    val listFirstAdSizes: List<Pair<Int, Int>>
    val listSecondAdSizes: List<Pair<Int, Int>>
    val articleFirstAdSizes: List<Pair<Int, Int>>
    val articleSecondAdSizes: List<Pair<Int, Int>>
}
