/*
 * Error emitted when no content loader accepts a request; holds that request.
 */
package dk.tv2.player.core.contentloader.main

class NoLoaderException(val request: Any) : IllegalStateException("No content loader found to handle $request")
