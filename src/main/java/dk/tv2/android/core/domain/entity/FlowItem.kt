/*
 * Base class for flow items, which default to the narrow group type.
 */
package dk.tv2.android.core.domain.entity

open class FlowItem(open val teaserGroupType: TeaserGroupType = TeaserGroupType.narrow)
