/*
 * Exception built without a message; the given text appears only in toString.
 */
package dk.tv2.player.core.error.error

class RegisterDeviceErrorException(private val errorMessage: String) : Exception() {
    override fun toString(): String {
        return "RegisterDeviceErrorException{title=$errorMessage}"
    }
}
