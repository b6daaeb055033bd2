/*
 * An Exception subclass whose only state is its message, empty unless given.
 */
package dk.tv2.nyhedscenter.video.exceptions

class UserLogOutException(message: String = "") : Exception(message)
