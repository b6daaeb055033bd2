/*
 * Models one upcoming match as a SportViewItem, carrying its participants, links, timing text and
 * optional label styling.
 */
package dk.tv2.android.core.sharedsport.domain.entity.upcomingmatches

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import java.util.UUID

/**
 * Each instance gets a fresh random uuid unless one is passed, and because uuid is part of
 * data-class equality, two matches built with otherwise equal fields still compare unequal; start
 * and status stay raw strings.
 */
data class UpcomingMatch(
    override val viewType: SportViewItemType,
    val id: String,
    val participants: List<PromoParticipant>,
    val deeplink: String,
    val stageName: String,
    val start: String,
    val status: String,
    val logoURL: String? = null,
    val playLink: String? = null,
    val detail: String,
    val danishParticipation: Boolean = false,
    val label: String? = null,
    val labelColor: String? = null,
    val labelTextColor: String? = null,
    val pushTag: String? = null,
    val isReminderEnabled: Boolean,
    val appstore: String? = null,
    override val uuid: String = UUID.randomUUID().toString()
) : SportViewItem
