/*
 * Keeps a MobilePlayerView's retry button and progress indicator in step with player events.
 * Buffering of video or ads shows progress. Playing, pausing, ad playback and completion hide
 * progress. Only a playback error shows the retry button. Every callback reaches the view through
 * a weak reference, so it does nothing once the view is gone.
 */
package dk.tv2.player.mobile.embedded

import dk.tv2.player.core.promoter.PlayerErrorException
import dk.tv2.player.core.promoter.PlayerListener
import dk.tv2.player.mobile.utils.hide
import dk.tv2.player.mobile.utils.show

import java.lang.ref.WeakReference

class MobilePlayerComponentsHandler(mobilePlayerView: MobilePlayerView) : PlayerListener {

    /**
     * Weak because this listener is registered on the player inside the view itself, and the
     * listener should not keep that view alive; get() returns null once the view is collected.
     */
    private val reference = WeakReference(mobilePlayerView)

    private fun getView() = reference.get()

    override fun onVideoBuffering() {
        getView()?.getRetryButton()?.hide()
        getView()?.showProgress()
    }

    override fun onAdBuffering() {
        getView()?.getRetryButton()?.hide()
        getView()?.showProgress()
    }

    override fun onVideoPlaying() {
        getView()?.getRetryButton()?.hide()
        getView()?.hideProgress()
    }

    override fun onVideoPaused() {
        getView()?.getRetryButton()?.hide()
        getView()?.hideProgress()
    }

    override fun onAdPlaying() {
        getView()?.getRetryButton()?.hide()
        getView()?.hideProgress()
    }

    /**
     * The error's details are not used here; every error looks the same to the user.
     */
    override fun onPlaybackError(error: PlayerErrorException) {
        getView()?.getRetryButton()?.show()
        getView()?.hideProgress()
    }

    override fun onVideoCompleted() {
        getView()?.getRetryButton()?.hide()
        getView()?.hideProgress()
    }
}
