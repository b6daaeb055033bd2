/*
 * Holds the content of an editorial event widget: texts, image URLs, colors, actions and a style.
 * The widget's padding is derived from that style.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

import dk.tv2.android.core.designsystem.DynamicColor

import java.util.UUID

/**
 * The uuid default is a new random value for each construction, so two widgets built with the same
 * arguments are still unequal unless a uuid is passed in.
 */
data class ViewItemEventWidget(
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
    override val viewType: EditorialViewItemType = EditorialViewItemType.EventWidget,
    val action: String,
    val backgroundColor: DynamicColor?,
    val backgroundImageURL: String,
    val buttonTitle: String,
    val colorScheme: ColorScheme?,
    val contentContainerColor: DynamicColor?,
    val description: String,
    val headline: String,
    val logoLightImageURL: String,
    val logoDarkImageURL: String,
    val referenceId: String,
    val secondaryAction: String?,
    val secondaryButtonTitle: String?,
    val style: EventWidgetStyle,
) : EditorialViewItem {

    /**
     * Computed once from style. Because it is declared in the body, it is left out of equals and
     * hashCode. COMPACT gives 12dp horizontal and 12dp vertical padding, and DEFAULT gives none.
     */
    val paddingValues: PaddingValues = when(style) {
        EventWidgetStyle.DEFAULT -> PaddingValues(0.dp, 0.dp)
        EventWidgetStyle.COMPACT -> PaddingValues(12.dp, 12.dp)
    }
}
