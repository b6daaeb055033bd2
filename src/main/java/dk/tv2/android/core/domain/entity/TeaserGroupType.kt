/*
 * Gives each teaser group a string code; the codes don't follow declaration order.
 */
package dk.tv2.android.core.domain.entity

enum class TeaserGroupType(val value: String) {
    narrow("1"),
    promo("2"),
    livedeck("6"),
    fallbackAd("3"),
    teaserTakeover("4"),
    bannerTakeOver("5")
}
