/*
 * Exception signalling missing or invalid lock data passed to the unlock methods.
 */
package dk.tv2.player.ovp.concurrency

class InvalidLockDataPassedException(errorMessage: String) : Exception(errorMessage)
