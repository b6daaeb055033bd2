/*
 * Wraps a playback failure with its resolved ErrorMessage text as message.
 */
package dk.tv2.player.core.promoter

import dk.tv2.player.core.error.message.ErrorMessage

class PlayerErrorException(val errorMessage: ErrorMessage, val origin: Throwable) :
        Throwable(errorMessage.message, origin)
