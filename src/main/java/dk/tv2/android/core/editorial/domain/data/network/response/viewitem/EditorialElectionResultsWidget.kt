/*
 * Holds the data for one election results widget in an editorial view, joining the shared
 * ElectionDataWidget fields with the headline values, live and aggregated flags, and progress per
 * party.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.designsystem.DynamicColor
import java.util.UUID
import kotlinx.collections.immutable.PersistentList

/**
 * If no uuid is passed, each construction draws a new random one, so two widgets built from the
 * same data are not equal; copy() keeps the existing uuid.
 */
data class EditorialElectionResultsWidget(
    override val action: String?,
    override val backgroundColor: DynamicColor?,
    override val backgroundImage: String? = null,
    override val buttonStyle: ButtonStyle,
    override val buttonTitle: String?,
    override val contentContainerColor: DynamicColor? = null,
    override val id: String,
    override val ignorable: Boolean? = null,
    override val infoText: String? = null,
    override val logoDarkImageURL: String,
    override val logoLightImageURL: String,
    override val uuid: String = UUID.randomUUID().toString(),
    override val viewType: EditorialViewItemType = EditorialViewItemType.ElectionResultsWidget,
    override val logoAlignment: HorizontalAlignment = HorizontalAlignment.CENTER,
    override val timestamp: String? = null,
    val isAggregated: Boolean,
    val isLive: Boolean,
    val primaryValue: String,
    val progressByParty: PersistentList<EditorialElectionResultsProgress>,
    val secondaryValue: String?,
) : ElectionDataWidget
