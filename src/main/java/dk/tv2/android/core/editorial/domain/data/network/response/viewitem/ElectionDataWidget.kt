package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.designsystem.DynamicColor

/**
 * The texts, colours and background image may be missing; the rest is always there.
 */
interface ElectionDataWidget : EditorialViewItem {
    val id: String
    val buttonTitle: String?
    val action: String?
    val timestamp: String?
    val infoText: String?

    val logoDarkImageURL: String

    val logoLightImageURL: String

    val logoAlignment: HorizontalAlignment

    val buttonStyle: ButtonStyle

    val backgroundImage: String?

    val backgroundColor: DynamicColor?

    val contentContainerColor: DynamicColor?
}
