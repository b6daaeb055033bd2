/*
 * Holds an editorial carousel entry for a sport view list, tied to a section and shown under a
 * navigation header.
 */
package dk.tv2.android.core.sharedsport.domain.entity.editorial

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import dk.tv2.android.core.sharedsport.domain.entity.events.NavigationHeader
import java.util.UUID

/**
 * The default uuid is random per instance, so two otherwise equal carousels differ under data
 * class equality.
 */
data class EditorialCarrousel(
    override val viewType: SportViewItemType = SportViewItemType.EDITORIALCARROUSEL,
    val sectionId: String,
    val navigationHeader: NavigationHeader,
    override val uuid: String = UUID.randomUUID().toString(),
) : SportViewItem
