/*
 * Wraps a list of EpgEvent entries as a FlowItem whose teaser group type defaults to livedeck.
 */
package dk.tv2.android.core.ui.livedeck.entity

import dk.tv2.android.core.domain.entity.FlowItem
import dk.tv2.android.core.domain.entity.TeaserGroupType

class LivedeckFlowItem(
    override val teaserGroupType: TeaserGroupType = TeaserGroupType.livedeck,
    val epgEvents: List<EpgEvent>
) : FlowItem()
