/*
 * Serializable table that is also a sport view item, holding rows under a title.
 */
package dk.tv2.android.core.sharedsport.domain.entity.table

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * All fields have defaults, so keys absent from the input decode to them; an absent uuid gets a
 * fresh random one per instance.
 */
@Serializable
data class GenericTable(
    val id: String = "",
    val rows: List<Row> = emptyList(),
    val title: String = "",
    val displayMode: String = "REGULAR",
    override val viewType: SportViewItemType = SportViewItemType.GENERICTABLE,
    override val uuid: String = UUID.randomUUID().toString(),
) : SportViewItem
