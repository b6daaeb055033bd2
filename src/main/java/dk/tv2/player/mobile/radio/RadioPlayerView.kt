/*
 * Shows the radio player: it inflates the layout, loads a teaser image and routes events between
 * Radio and RadioControls in both directions. Call init before start, since start does nothing
 * without a request. Controls are shown while the radio plays and hidden on stop or error. clear
 * unbinds the radio and drops its listeners, and onAttachedToWindow adds the radio and control
 * listeners back.
 */
package dk.tv2.player.mobile.radio

import android.content.ComponentName
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import dk.tv2.player.core.Request
import dk.tv2.player.core.controls.PlayerControls
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.promoter.CloseScreenRequestListener
import dk.tv2.player.core.promoter.PlayerErrorException
import dk.tv2.player.core.promoter.PlayerListener
import dk.tv2.player.core.view.FixedRatioFrameLayout
import dk.tv2.player.mobile.databinding.LayoutRadioPlayerBinding
import dk.tv2.player.mobile.imageloader.TeaserImageLoader

class RadioPlayerView(context: Context, attrs: AttributeSet? = null) : FixedRatioFrameLayout(context, attrs),
    PlayerControls.Listener, PlayerListener {

    /**
     * Null until init; start is a no-op while it stays null.
     */
    private var request: Request? = null

    private val radio = Radio(context)
    private val imageLoader = TeaserImageLoader()

    private val closeScreenListeners = mutableListOf<CloseScreenRequestListener>()

    private lateinit var binding: LayoutRadioPlayerBinding

    private val controls: RadioControls

    init {
        binding = LayoutRadioPlayerBinding.inflate(LayoutInflater.from(context), this)

        radio.addListener(this)
        controls = binding.controlsContainer.run {
            RadioControls(this)
        }
        controls.addListener(this)
        // Matches controls to the current playback, e.g. when the view is recreated while the
        // radio is still playing.
        if (radio.isPlaying()) {
            controls.showControls()
        } else {
            controls.hideControls()
        }
    }

    fun init(request: Request) {
        this.request = request

        val teaserImageView = binding.teaserImageView
        imageLoader.loadImage(teaserImageView, request)
    }

    /**
     * Controls appear at once, and the lambda given to radio.start hides them again when Radio
     * calls it.
     */
    fun start() {
        request?.let { request ->
            radio.start(request) {
                controls.hideControls()
            }
            controls.showControls()
        }
    }

    /**
     * Uses the same path as a stop from the controls: hide the controls, then stop the radio.
     */
    fun stop() {
        onStopRequested()
    }

    fun addListener(listener: PlayerListener) {
        radio.addListener(listener)
    }

    fun removeListener(listener: PlayerListener) {
        radio.removeListener(listener)
    }

    fun isPlaying(): Boolean {
        return radio.isPlaying()
    }

    fun addCloseScreenRequestListener(listener: CloseScreenRequestListener) {
        // Duplicates are ignored, so each listener is notified once per request.
        if (listener !in closeScreenListeners) {
            closeScreenListeners.add(listener)
        }
    }

    override fun onCloseScreenRequested() {
        closeScreenListeners.forEach { listener ->
            listener.onCloseScreenRequested()
        }
    }

    override fun onStopRequested() {
        controls.hideControls()
        radio.stop()
    }

    /**
     * An error is handled like a stop request.
     */
    override fun onPlaybackError(error: PlayerErrorException) {
        onStopRequested()
    }

    override fun onContentChanged(info: Meta) {
        controls.onContentChanged(info)
    }

    /**
     * VOD clicks are ignored in this view.
     */
    override fun onVodClicked(guid: String) {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        radio.addListener(this)
        controls.addListener(this)
    }

    /**
     * After clear, reattaching restores the radio and control listeners, but the close-screen
     * listeners stay empty until added again.
     */
    fun clear() {
        radio.unbind()
        radio.removeListener(this)
        controls.removeListener(this)
        closeScreenListeners.clear()
    }

    /**
     * Loads the teaser just as init(request) does, then forwards componentName to Radio.
     */
    fun init(request: Request, componentName: ComponentName) {
        init(request)
        radio.setComponentName(componentName)
    }
}
