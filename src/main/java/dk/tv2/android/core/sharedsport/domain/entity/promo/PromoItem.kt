/*
 * Holds a promo image URL, a deeplink, and an aspect ratio defaulting to 4.
 */
package dk.tv2.android.core.sharedsport.domain.entity.promo

data class PromoItem(
    val url: String,
    val aspectRatio: Float = 4f,
    val deeplink: String,
)
