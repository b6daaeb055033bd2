/*
 * Carries every setting for one service message. messageType selects the class MessageFactory
 * builds, and a null secondaryOnClick hides that button in BigMessage.
 */
package dk.tv2.android.core.ui.message

import dk.tv2.android.core.ui.R

class MessageConfig(
    val title: String? = "",
    val message: String? = "",
    val messageType: MessageType,
    val priority: Int = 0,
    val duration: Int? = null,
    val primaryOnClick: (() -> Unit)? = null,
    val primaryButtonText: String? = "",
    val secondaryOnClick: (() -> Unit)? = null,
    val secondaryButtonText: String? = "",
    val closeButtonClick: (() -> Unit)? = null,
    val backgroundColor: String = "",
    val smallMessageIcon: Int = R.drawable.ic_warning
)
