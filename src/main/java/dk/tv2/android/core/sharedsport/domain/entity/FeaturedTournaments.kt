/*
 * Titled row of tournament previews; its uuid is random per instance and counts in equals, so two
 * otherwise identical rows differ.
 */
package dk.tv2.android.core.sharedsport.domain.entity

import java.util.UUID

data class FeaturedTournaments(override val viewType: SportViewItemType = SportViewItemType.FEATUREDTOURNAMENTS,
                               override val uuid: String = UUID.randomUUID().toString(),
                          val title: String?, val tournaments: List<TournamentPreview>,
                          val id: String? = null) : SportViewItem
