/*
 * Holds a list of banners as one sport view item; the caller must supply the view type, while uuid
 * defaults to a random UUID.
 */
package dk.tv2.android.core.sharedsport.domain.entity.bannergroup

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import java.util.UUID

data class BannerGroupItem(
    override val viewType: SportViewItemType,
    override val uuid: String = UUID.randomUUID().toString(),
    val banners: List<BannerItem>
) : SportViewItem
