/*
 * IOException subclass with no message; the type alone carries meaning.
 */
package dk.tv2.player.core.error.error

import java.io.IOException

class UnauthorizedException : IOException()
