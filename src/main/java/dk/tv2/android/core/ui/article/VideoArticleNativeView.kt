/*
 * Wraps the view built for a video top so callers get both that view and the MobilePlayerView
 * found inside it by id.
 */
package dk.tv2.android.core.ui.article

import android.view.View

import dk.tv2.android.core.ui.R
import dk.tv2.player.mobile.embedded.MobilePlayerView

class VideoArticleNativeView(private val articleVideoView: View) {
    fun getView(): View = articleVideoView

    fun getPlayerView(): MobilePlayerView = articleVideoView.findViewById<MobilePlayerView>(R.id.playerView)
}
