/*
 * Describes a powerlink view item that pairs a link resource with image, title, header, url,
 * aspect and tint. Each instance draws a new random UUID unless a caller supplies one, so two
 * otherwise equal items compare unequal.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.designsystem.DynamicColor
import dk.tv2.android.core.editorial.domain.data.network.response.resolve.LinkResource
import java.util.UUID

data class EditorialPowerlinkContent(
    override val viewType: EditorialViewItemType,
    val resource: LinkResource,
    val image: String?,
    val title: String,
    val header: String,
    val url: String,
    val imageAspect: ImageAspect?,
    val tintColor: DynamicColor?,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
