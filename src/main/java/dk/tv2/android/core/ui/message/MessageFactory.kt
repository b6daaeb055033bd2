/*
 * Builds the ServiceMessage class that matches config.messageType; because the when is exhaustive,
 * any new MessageType needs a branch here.
 */
package dk.tv2.android.core.ui.message

import dk.tv2.android.core.ui.message.messages.NoConnectionMessage

class MessageFactory {

    fun makeMessage(config: MessageConfig): ServiceMessage {
        return when (config.messageType) {
            MessageType.SMALL -> SmallMessage(config)
            MessageType.BIG -> BigMessage(config)
            MessageType.NOCONNECTION -> NoConnectionMessage(config)
        }
    }
}
