/*
 * Date header item for a sport view list, holding a date and its display text as two separate
 * values.
 */
package dk.tv2.android.core.sharedsport.domain.entity.bannergroup

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import java.time.ZonedDateTime
import java.util.UUID

data class SimpleDateHeader(
    override val viewType: SportViewItemType = SportViewItemType.DATEHEADER,
    override val uuid: String = UUID.randomUUID().toString(),
    val date: ZonedDateTime,
    val dateString: String
): SportViewItem
