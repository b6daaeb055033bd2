/*
 * Date header view item holding its date twice, as a string and as a LocalDate; the constructor
 * never checks that they agree, and uuid defaults to random.
 */
package dk.tv2.android.core.sharedsport.domain.entity.bannergroup

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import java.util.UUID
import kotlinx.datetime.LocalDate

data class DateHeaderItem(
    override val viewType: SportViewItemType = SportViewItemType.DATEHEADER,
    override val uuid: String = UUID.randomUUID().toString(),
    val dateString: String,
    val date: LocalDate
) : SportViewItem
