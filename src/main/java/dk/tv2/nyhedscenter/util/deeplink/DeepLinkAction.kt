/*
 * Holds one parsed deep link; fields that an action type does not use keep their defaults.
 */
package dk.tv2.nyhedscenter.util.deeplink

data class DeepLinkAction(
    val action: DeepLinkActionType = DeepLinkActionType.NONE,
    val id: String = "",
    val pinnedViewId: String = "",
    val tabIndex: String = "0",
    val tabName: String? = null,
    val deepLink: String? = null,
    val title: String? = null,
)
