/*
 * Exception carrying a ConcurrencyError, exposed through its error property.
 */
package dk.tv2.player.ovp.concurrency

class ConcurrencyLockException(val error: ConcurrencyError) : Exception()
