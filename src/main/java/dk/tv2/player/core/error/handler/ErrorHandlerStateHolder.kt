/*
 * Contract to check, record and reset state that an error handler keeps.
 */
package dk.tv2.player.core.error.handler

interface ErrorHandlerStateHolder {
    fun canHandle(): Boolean
    fun onHandle()
    fun clear()
}
