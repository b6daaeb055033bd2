/*
 * Holds the request, title and image URL for the next video.
 */
package dk.tv2.player.mobile.embedded

import dk.tv2.player.core.Request

data class NextVideo(val request: Request, val title: String, val imageUrl: String)
