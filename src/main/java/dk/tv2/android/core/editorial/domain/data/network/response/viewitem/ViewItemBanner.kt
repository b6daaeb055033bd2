/*
 * Models one generic banner item in an editorial view, with its text, image URLs, an action and an
 * optional height.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import java.util.UUID

/**
 * Each instance gets a fresh random uuid unless one is passed, so banners with equal content still
 * compare unequal.
 */
data class ViewItemBanner(
    override val viewType: EditorialViewItemType = EditorialViewItemType.GenericBanner,
    val referenceId: String,
    val action: String,
    val logoURL: String,
    val backgroundImageURL: String,
    val headline: String,
    val description: String,
    val height: Int?,
    val event: String,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
