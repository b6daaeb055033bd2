/*
 * Holds the data for an election status widget: logos, button, colours, info text and timestamp
 * required by ElectionDataWidget, plus a persistent list of status groups. Defaults set the view
 * type to ElectionStatusWidget, centre the logo and leave the optional fields null.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.designsystem.DynamicColor
import java.util.UUID
import kotlinx.collections.immutable.PersistentList

/**
 * When no uuid is passed, each construction draws a new random UUID string, so two instances built
 * from the same data are unequal under the data class equals.
 */
data class EditorialElectionStatusWidget(
    override val action: String?,
    override val backgroundColor: DynamicColor?,
    override val buttonStyle: ButtonStyle,
    override val buttonTitle: String?,
    override val id: String,
    override val ignorable: Boolean? = null,
    override val logoDarkImageURL: String,
    override val logoLightImageURL: String,
    override val uuid: String = UUID.randomUUID().toString(),
    override val viewType: EditorialViewItemType = EditorialViewItemType.ElectionStatusWidget,
    override val backgroundImage: String? = null,
    override val contentContainerColor: DynamicColor? = null,
    override val infoText: String? = null,
    override val logoAlignment: HorizontalAlignment = HorizontalAlignment.CENTER,
    override val timestamp: String? = null,
    val statusGroups: PersistentList<EditorialElectionStatusGroup>
) : ElectionDataWidget
