/*
 * Embedded mobile player view that inflates its layout and builds MobileControls, a next-video
 * progress indicator and a NextVideoLauncher. It hooks the controls and launcher onto the inner
 * Tv2PlayerView, and most public methods forward to one of these. Both constructors repeat the
 * same setup. The fullscreen controller comes from the init block and the components handler from
 * a property initializer, and both are ready before either constructor body runs. Player events
 * drive the retry button and progress through the components handler until
 * disableAutoResponseToPlayerEvents removes it.
 */
package dk.tv2.player.mobile.embedded

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import dk.tv2.player.core.Request
import dk.tv2.player.core.controls.PlayerControls
import dk.tv2.player.core.view.Tv2PlayerView
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.SeasonSelector
import dk.tv2.player.mobile.controls.fullscreen.DefaultFullscreenTransition
import dk.tv2.player.mobile.controls.fullscreen.FullscreenListener
import dk.tv2.player.mobile.controls.fullscreen.FullscreenTransition
import dk.tv2.player.mobile.controls.fullscreen.FullscreenTransitionController
import dk.tv2.player.mobile.controls.hide
import dk.tv2.player.mobile.databinding.LayoutMobilePlayerBinding
import dk.tv2.player.mobile.imageloader.TeaserImageLoader
import dk.tv2.player.mobile.next.NextVideoLauncher
import dk.tv2.player.mobile.screen.NextVideoProgress

class MobilePlayerView : FrameLayout {

    /**
     * Built with this before the layout is inflated; it only stores a weak reference and touches
     * the view only when a player event arrives.
     */
    private val componentsHandler = MobilePlayerComponentsHandler(this)
    /**
     * Assigned first in each constructor body, so reading it from a property initializer or the
     * init block would throw.
     */
    private lateinit var binding: LayoutMobilePlayerBinding
    private val imageLoader = TeaserImageLoader()
    private val controls: MobileControls
    private val progress: NextVideoProgress
    private val transitionController: FullscreenTransitionController
    private val nextVideoLauncher: NextVideoLauncher

    constructor(context: Context) : super(context) {
        binding = LayoutMobilePlayerBinding.inflate(LayoutInflater.from(context), this)

        setBackgroundColor(ContextCompat.getColor(context, android.R.color.black))

        controls = MobileControls(binding.controlsContainer, transitionController)
        progress = NextVideoProgress(binding.nextVideoProgressBar)

        // Registered as a player listener just below so it receives playback events alongside the
        // controls.
        nextVideoLauncher = NextVideoLauncher(
                controls = controls,
                player = binding.tv2PlayerView)

        binding.tv2PlayerView.addPlayerListener(nextVideoLauncher)
        binding.tv2PlayerView.setControls(controls)

        // Auto response is on from construction; callers opt out later with
        // disableAutoResponseToPlayerEvents.
        enableAutoResponseToPlayerEvents()

        binding.retryButton.setOnClickListener { retry() }
    }

    // Runs before either constructor body, so the controls can use the controller
    init {
        transitionController = FullscreenTransitionController(DefaultFullscreenTransition(this))
    }

    /**
     * Any orientation other than landscape, including undefined, puts the controls in portrait
     * mode, and this happens before the framework's own handling.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            controls.onLandscapeMode()
        } else {
            controls.onPortraitMode()
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Used when inflated from XML; its body duplicates the one-argument constructor, so setup
     * changes must be made in both.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutMobilePlayerBinding.inflate(LayoutInflater.from(context), this)

        setBackgroundColor(ContextCompat.getColor(context, android.R.color.black))

        controls = MobileControls(binding.controlsContainer, transitionController)
        progress = NextVideoProgress(binding.nextVideoProgressBar)
        nextVideoLauncher = NextVideoLauncher(
                controls = controls,
                player = binding.tv2PlayerView)

        binding.tv2PlayerView.addPlayerListener(nextVideoLauncher)
        binding.tv2PlayerView.setControls(controls)

        enableAutoResponseToPlayerEvents()

        binding.retryButton.setOnClickListener { retry() }
    }

    /**
     * Shows progress and hides the retry button at once, rather than waiting for a buffering
     * event; the retry button's click listener calls this.
     */
    fun retry() {
        controls.restart()
        showProgress()
        binding.retryButton.hide()
    }

    fun enableAutoResponseToPlayerEvents() {
        binding.tv2PlayerView.addPlayerListener(componentsHandler)
    }

    /**
     * After this, buffering, playing and error events no longer change the retry button or
     * progress, and the caller must manage them.
     */
    fun disableAutoResponseToPlayerEvents() {
        binding.tv2PlayerView.removeListener(componentsHandler)
    }

    fun getPlayerView(): Tv2PlayerView = binding.tv2PlayerView

    fun getRetryButton(): ImageButton = binding.retryButton

    fun getControls(): PlayerControls = controls

    fun startFullscreen() {
        controls.onFullscreenOn()
    }

    fun stopFullscreen() {
        controls.onFullscreenOff()
    }

    /**
     * Delegates to NextVideoProgress, which decides when action runs.
     */
    fun showProgressTimer(action: () -> Unit) {
        progress.showTimer(action)
    }

    fun showProgress() {
        progress.showProgress()
    }

    fun hideProgress() {
        progress.hide()
    }

    fun showTeaserImage() {
        binding.teaserImageLayout.visibility = VISIBLE
    }

    /**
     * INVISIBLE keeps the teaser layout's space in the layout, unlike GONE.
     */
    fun hideTeaserImage() {
        binding.teaserImageLayout.visibility = INVISIBLE
    }

    fun getTeaserImageView(): ImageView {
        return binding.teaserImageView
    }

    fun loadTeaserImage(url: String) {
        imageLoader.loadImage(binding.teaserImageView, url)
    }

    fun loadTeaserImage(request: Request) {
        imageLoader.loadImage(binding.teaserImageView, request)
    }

    fun setOnTeaserClickListener(listener: View.OnClickListener?) {
        binding.teaserImageLayout.setOnClickListener(listener)
    }

    fun setEpisodes(adapter: RecyclerView.Adapter<*>?) {
        controls.setEpisodes(adapter)
    }

    /**
     * The controls were built with this controller, so swapping its transition changes later
     * fullscreen switches made from the controls; the initial value is a
     * DefaultFullscreenTransition on this view.
     */
    fun setFullscreenTransition(transition: FullscreenTransition) {
        transitionController.transition = transition
    }

    fun getFullscreenTransition(): FullscreenTransition {
        return transitionController.transition
    }

    fun addFullscreenListener(listener: FullscreenListener) {
        transitionController.addListener(listener)
    }

    fun removeFullscreenListener(listener: FullscreenListener) {
        transitionController.removeListener(listener)
    }

    fun setSeasonSelector(seasonSelector: SeasonSelector?) {
        controls.setSeasonSelector(seasonSelector)
    }

    fun enableCloseButton() {
        controls.setCloseButtonEnabled()
    }

    fun disableCloseButton() {
        controls.setCloseButtonDisabled()
    }

    fun enableFullscreenButton() {
        controls.setFullscreenButtonEnabled()
    }

    fun disableFullscreenButton() {
        controls.setFullscreenButtonDisabled()
    }

    /**
     * Null is passed through to the launcher unchanged.
     */
    fun setNextVideo(video: NextVideo?) {
        nextVideoLauncher.setNextVideo(video)
    }

    /**
     * Related videos and episodes both go to the controls as RecyclerView adapters; null is passed
     * on as is.
     */
    fun setRelatedVideos(adapter: RecyclerView.Adapter<*>?) {
        controls.setRelatedVideos(adapter)
    }

    fun enableCastButton() {
        controls.showCast()
    }

    fun disableCastCastButton() {
        controls.hideCast()
    }

    fun setHasVod(guid: String) {
        controls.setHasVod(guid)
    }

    fun setMuted() {
        controls.changeMute(0)
    }

    fun isPlaying(): Boolean {
        return binding.tv2PlayerView.isPlaying()
    }

    /**
     * Cancels any pending teaser image load once the view leaves the window, after the framework's
     * detach handling.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        imageLoader.cancel()
    }
}
