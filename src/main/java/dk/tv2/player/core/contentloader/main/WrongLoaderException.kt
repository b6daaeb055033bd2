/*
 * Error emitted when a loader is handed a request it does not accept.
 */
package dk.tv2.player.core.contentloader.main

import dk.tv2.player.core.contentloader.ContentLoader

class WrongLoaderException(loader: ContentLoader, val request: Any) : IllegalStateException("$loader can not be used to load $request")
