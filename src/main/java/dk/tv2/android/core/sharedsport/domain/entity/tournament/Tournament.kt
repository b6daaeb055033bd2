/*
 * Holds a tournament record that also serves as a sport view item, shown by default as a
 * tournament link header and carrying its own list of event items for display.
 */
package dk.tv2.android.core.sharedsport.domain.entity.tournament

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Unless a uuid is passed in, each instance gets a new random one, so two tournaments with the
 * same fields still differ under data-class equality.
 */
@Serializable
data class Tournament(
    override val viewType: SportViewItemType = SportViewItemType.TOURNAMENTLINKHEADER,
    val id: String,
    val name: String,
    val season: String,
    val logoURL: String? = null,
    val backgroundURL: String? = null,
    val primaryColor: String? = null,
    val secondaryColor: String? = null,
    val countryCode: String,
    val countryName: String,
    val gender: String? = null,
    val blurHash: String? = null,
    val isDetailed: Boolean,
    val headerName: String?,
    val eventItems: List<SportViewItem> = emptyList(),
    override val uuid: String = UUID.randomUUID().toString(),
) : SportViewItem
