/*
 * Builds a fixed small message that keeps only the caller's primary click action and icon. The
 * other fields are replaced with constants, including the text "Ingen forbindelse", zero and
 * DURATION_LENGTH_LONG.
 */
package dk.tv2.android.core.ui.message.messages

import dk.tv2.android.core.ui.message.MessageConfig
import dk.tv2.android.core.ui.message.MessageType
import dk.tv2.android.core.ui.message.ServiceMessage
import dk.tv2.android.core.ui.message.SmallMessage

class NoConnectionMessage(config: MessageConfig) : SmallMessage(
    MessageConfig(
        "",
        "Ingen forbindelse",
        MessageType.SMALL,
        0,
        ServiceMessage.DURATION_LENGTH_LONG,
        config.primaryOnClick,
        "",
        smallMessageIcon = config.smallMessageIcon
    )
)
