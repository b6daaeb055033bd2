/*
 * A single banner: its id, deeplink, app store string and list of image resources.
 */
package dk.tv2.android.core.sharedsport.domain.entity.bannergroup

data class BannerItem(
    val id: String,
    val deeplink: String,
    val resources: List<BannerItemResource>,
    val appstore: String
)
