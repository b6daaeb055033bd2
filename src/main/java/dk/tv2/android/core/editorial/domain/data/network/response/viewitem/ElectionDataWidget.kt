package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.designsystem.DynamicColor

/**
 * Every member is non-null, so each implementation must supply a value for all of them.
 */
interface ElectionDataWidget : EditorialViewItem {
    val id: String
    val buttonTitle: String
    val action: String
    val timestamp: String
    val infoText: String

    val logoDarkImageURL: String

    val logoLightImageURL: String

    val logoAlignment: HorizontalAlignment

    val buttonStyle: ButtonStyle

    val backgroundImage: String

    val backgroundColor: DynamicColor

    val contentContainerColor: DynamicColor
}
