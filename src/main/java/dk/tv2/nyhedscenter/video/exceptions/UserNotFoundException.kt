/*
 * An Exception subclass holding only a message, empty when none is passed.
 */
package dk.tv2.nyhedscenter.video.exceptions

class UserNotFoundException(message: String = "") : Exception(message)
