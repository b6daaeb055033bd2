/*
 * Pairs an image URL with a maximum width and a Float aspect ratio.
 */
package dk.tv2.android.core.sharedsport.domain.entity.bannergroup

data class BannerItemResource(
    val imageURL: String,
    val maxWidth: Int,
    val aspectRatio: Float
)
