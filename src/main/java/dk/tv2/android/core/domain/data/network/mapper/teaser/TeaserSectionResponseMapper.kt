/*
 * Converts a teaser section response into entities. The section's item groups are mapped one by
 * one, and each list item is dispatched on its referenceType string to a converter for that type.
 * The wasServiceMessageClosed flag is passed from toEntity down through every layer, and it only
 * sets the visibility of service-message and shortcut teasers. Items with a null or unrecognised
 * referenceType pass through unchanged.
 */
package dk.tv2.android.core.domain.data.network.mapper.teaser

import dk.tv2.android.core.domain.data.network.response.teaser.TeaserItemsResponse
import dk.tv2.android.core.domain.data.network.response.teaser.TeaserResponse
import dk.tv2.android.core.domain.data.network.response.teaser.TeaserSectionResponse
import dk.tv2.android.core.domain.data.network.response.teaser.TeaserServiceMessageResponse
import dk.tv2.android.core.domain.data.network.response.teaser.TeaserShortcutResponse
import dk.tv2.android.core.domain.data.network.response.teaser.TvListingTeaserResponse
import dk.tv2.android.core.domain.data.network.response.teaser.versus.VersusTeaserResponse
import dk.tv2.android.core.domain.entity.teaser.ListItem
import dk.tv2.android.core.domain.entity.teaser.SectionTitleTeaser
import dk.tv2.android.core.domain.entity.teaser.Teaser
import dk.tv2.android.core.domain.entity.teaser.TeaserCellHeadingSize
import dk.tv2.android.core.domain.entity.teaser.TeaserItems
import dk.tv2.android.core.domain.entity.teaser.TeaserSection
import dk.tv2.android.core.domain.entity.teaser.TeaserServiceMessage
import dk.tv2.android.core.domain.entity.teaser.TeaserShortcut
import dk.tv2.android.core.domain.entity.teaser.TeaserTextColor

fun TeaserSectionResponse.toEntity(wasServiceMessageClosed: Boolean): TeaserSection {
    return TeaserSection(
            background = this.background,
            backgroundImageURL = this.backgroundImageURL,
            items = toTeaserSections(this.items, wasServiceMessageClosed)
    )
}

fun toTeaserSections(items: List<TeaserItemsResponse>, wasServiceMessageClosed: Boolean): List<TeaserItems> {
    return items.map {
        toTeaserItems(it, wasServiceMessageClosed)
    }
}

/**
 * Keeps the group structure: each response group becomes one TeaserItems holding that group's
 * items, converted in their original order.
 */
fun toTeaserItems(teaserItemsResponse: TeaserItemsResponse, wasServiceMessageClosed: Boolean): TeaserItems {
    return TeaserItems(
            items = teaserItemsResponse.items.map {
                it.toListItem(wasServiceMessageClosed)
            }
    )
}

/**
 * Each branch casts the item to the response class matching its referenceType, so an item whose
 * runtime class disagrees with its referenceType throws ClassCastException. Matching is
 * case-sensitive apart from the two service-message spellings; for example, "Video" falls to else
 * and is returned untouched.
 */
fun ListItem.toListItem(wasServiceMessageClosed: Boolean): ListItem {
    // A null referenceType returns the item as it is, before the when is reached.
    this.referenceType ?: return this
    return when (this.referenceType) {
        "serviceMessage", "servicemessage" -> {
            (this as TeaserServiceMessageResponse).toServiceMessageTeaser(wasServiceMessageClosed)
        }
        "versus" -> {
            (this as VersusTeaserResponse).toTeaserVersus()
        }
        "shortcut" -> {
            (this as TeaserShortcutResponse).toShortcutTeaser(wasServiceMessageClosed)
        }
        "tvlisting" -> {
            (this as TvListingTeaserResponse).toTvListingTeaser()
        }
        "sectionTitle" -> {
            // Section titles must already be SectionTitleTeaser instances; they are only cast, not
            // copied.
            this.toTeaserSectionTitle()
        }
        "station", "full-page", "episode", "opinion", "series", "teaser", "article", "gallery", "external-link", "video", "liveblog" -> {
            // All these reference types go through the single generic Teaser mapping and keep
            // their own referenceType and cellType.
            this.toTeaser()
        }
        else -> this
    }

}


/**
 * The closed flag hides shortcuts as well as service messages, because isVisible is its negation.
 * referenceId and cellType are copied without fallback.
 */
private fun TeaserShortcutResponse.toShortcutTeaser(wasServiceMessageClosed: Boolean): TeaserShortcut {
    return TeaserShortcut(
            referenceId = this.referenceId,
            provider = this.provider ?: "",
            referenceType = this.referenceType ?: "",
            cellType = this.cellType,
            iconText = this.iconText ?: "",
            deepLink = this.deepLink ?: "",
            icon = this.icon ?: "",
            title = this.title ?: "",
            isVisible = !wasServiceMessageClosed
    )
}

/**
 * referenceId, provider, referenceType and cellType are passed by position without fallbacks.
 * Missing text becomes empty, isDismissible defaults to false and position to 0, and a true
 * wasServiceMessageClosed builds the message hidden.
 */
fun TeaserServiceMessageResponse.toServiceMessageTeaser(wasServiceMessageClosed: Boolean): TeaserServiceMessage {
    return TeaserServiceMessage(
            referenceId,
            provider,
            referenceType,
            cellType,
            actionText = this.actionText ?: "",
            backgroundColor = this.backgroundColor ?: "",
            deepLink = this.deepLink ?: "",
            icon = this.icon ?: "",
            title = this.title ?: "",
            textColor = this.textColor ?: "",
            isDismissible = this.isDismissible ?: false,
            buttonBackgroundColor = this.buttonBackgroundColor ?: "",
            detail = this.detail ?: "",
            buttonTextColor = this.buttonTextColor ?: "",
            position = this.position ?: 0,
            detailTextColor = this.detailTextColor ?: "",
            isVisible = !wasServiceMessageClosed,
    )
}

/**
 * Casts to TeaserResponse first, and the smart cast then lets the remaining fields be read. Nulls
 * get neutral defaults, except that labelColor falls back to a fixed hex colour, text size to
 * medium and text colour to darkgray.
 */
fun ListItem.toTeaser(): Teaser {
    return Teaser(
            cellType = (this as TeaserResponse).cellType,
            provider = this.provider,
            referenceType = this.referenceType,
            referenceId = this.referenceId,
            title = this.title ?: "",
            label = this.label ?: "",
            tagLine = this.tagLine ?: "",
            labelColor = this.labelColor ?: "#d21e1e",
            image = this.image ?: "",
            isBreaking = this.isBreaking ?: false,
            isLive = this.isLive ?: false,
            isLivePlay = this.isLivePlay ?: false,
            time = this.time ?: 0L,
            externalURL = this.externalURL ?: "",
            textSize = this.textSize ?: TeaserCellHeadingSize.medium,
            textColor = this.textColor ?: TeaserTextColor.darkgray,
            parentDeck = this.parentDeck ?: "",
            liveVideoId = this.liveVideoId,
    )
}

fun ListItem.toTeaserSectionTitle(): SectionTitleTeaser {
    return this as SectionTitleTeaser
}
