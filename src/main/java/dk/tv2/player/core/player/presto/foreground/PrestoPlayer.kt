/*
 * Adapts the playback controller of a PlayerView to the app's Player interface. open maps a
 * VideoStream to a PlayerConfig, releases any earlier session, registers the promoters as
 * controller listeners, opens the config, sets the starting volume and looks up a thumbnail
 * provider. close removes those same listeners and destroys the controller. Callers never
 * subscribe to the controller directly: their listeners are added to the promoters.
 * PlayerStatePromoter also feeds MetaDataPromoter.
 */
package dk.tv2.player.core.player.presto.foreground

import android.graphics.Bitmap

import com.branovex.android.player.PlayerConfig
import com.branovex.android.player.PlayerView
import com.branovex.android.player.exceptions.BranovexPlayerException
import com.branovex.sdk.thumbs.ThumbnailProvider

import dk.tv2.player.core.player.Player
import dk.tv2.player.core.player.presto.MetaDataPromoter
import dk.tv2.player.core.player.presto.PrestoDurationResolver
import dk.tv2.player.core.player.presto.PrestoPositionResolver
import dk.tv2.player.core.player.presto.TimeLinePromoter
import dk.tv2.player.core.player.presto.VideoMapper
import dk.tv2.player.core.player.presto.subtitles.PrestoPlayerViewSubtitlesToggle
import dk.tv2.player.core.stream.video.VideoStream
import dk.tv2.player.core.subtitles.SubtitlesToggle
import dk.tv2.player.core.utils.device.VolumeProvider

import java.util.concurrent.TimeUnit

class PrestoPlayer(
    private val playerView: PlayerView,
    private val promoter: PlayerStatePromoter = PlayerStatePromoter(playerView),
    private val subtitlesToggle: SubtitlesToggle = PrestoPlayerViewSubtitlesToggle(playerView),
    private val mapper: VideoMapper = VideoMapper(),
    private val metaDataPromoter: MetaDataPromoter = MetaDataPromoter(),
    private val timeLinePromoter: TimeLinePromoter = TimeLinePromoter(),
    private val volumeProvider: VolumeProvider = VolumeProvider(),
) : Player {

    /**
     * Set on each open from the controller's components, so it stays null before the first open
     * and onSeekProgressChanged does nothing then.
     */
    private var thumbnailProvider: ThumbnailProvider? = null

    /**
     * Read from the view on every access instead of cached, so each call reaches whatever
     * controller the view holds at that moment.
     */
    private val controller
        get() = playerView.playerController

    override fun open(video: VideoStream) {
        try {
            open(mapper.mapToPresto(video))
        } catch (e: IllegalArgumentException) {
            // A config the mapper rejects is reported to error listeners instead of thrown, and
            // the controller is left untouched.
            promoter.onError(BranovexPlayerException(2, 27, "Unable to get presto config", e))
        }
    }

    private fun open(config: PlayerConfig) {
        controller.run {
            // Inside run the controller is the innermost receiver, so release and open here call
            // the controller's methods, not this class's private open.
            release()
            addPlayerListener(promoter)
            addFormatChangeListener(promoter)
            addTrackSelectionListener(promoter)
            addTimelineListener(timeLinePromoter)
            addMetadataListener(metaDataPromoter)
            // MetaDataPromoter is registered on the state promoter as well, so it also hears
            // player events passed on through it.
            promoter.addListener(metaDataPromoter)
            open(config)
            setStartingVolume()
            // Looked up only after the config is opened, and the lookup may return null.
            thumbnailProvider = getComponent(ThumbnailProvider::class.java)
        }
    }

    private fun setStartingVolume() {
        val systemVolume = volumeProvider.getSystemVolume(playerView.context)
        // A system volume of 0 starts playback at full volume 1f; any other value is passed on
        // unchanged, e.g. 0.4f stays 0.4f.
        if (systemVolume == 0f) {
            controller.setVolume(1f)
        } else {
            controller.setVolume(systemVolume)
        }
    }

    override fun resume() {
        controller.play()
    }

    override fun pause() {
        controller.pause()
    }

    override fun stop() {
        // Unlike close, this keeps every listener registered and does not destroy the controller.
        controller.release()
    }

    override fun onVolumeChanged(volume: Int) {
        controller.setVolume(volume.toFloat())
    }

    /**
     * Removes the same six registrations that open adds.
     */
    override fun close() {
        controller.run {
            removePlayerListener(promoter)
            removeFormatChangeListener(promoter)
            removeTrackSelectionListener(promoter)
            removeMetadataListener(metaDataPromoter)
            removeTimelineListener(timeLinePromoter)
            promoter.removeListener(metaDataPromoter)
            destroy()
        }
    }

    override fun getPosition(unit: TimeUnit) = PrestoPositionResolver.getPosition(controller, unit)

    override fun getDuration(unit: TimeUnit) = PrestoDurationResolver.getDuration(controller, unit)

    /**
     * The position is converted to microseconds before it is passed on, e.g. seekTo(2, SECONDS)
     * sets 2_000_000.
     */
    override fun seekTo(position: Long, unit: TimeUnit) =
        controller.setPosition(TimeUnit.MICROSECONDS.convert(position, unit))

    override fun addListener(listener: Player.Listener) = promoter.addListener(listener)

    override fun removeListener(listener: Player.Listener) = promoter.removeListener(listener)

    /**
     * Error listeners and regular listeners both go to the same state promoter.
     */
    override fun addErrorListener(listener: Player.ErrorListener) = promoter.addListener(listener)

    override fun removeErrorListener(listener: Player.ErrorListener) = promoter.removeListener(listener)

    override fun enableSubtitles() = subtitlesToggle.enable()

    override fun disableSubtitles() = subtitlesToggle.disable()

    override fun addMetaDataListener(listener: Player.MetaDataListener) = metaDataPromoter.addListener(listener)

    override fun removeMetaDataListener(listener: Player.MetaDataListener) = metaDataPromoter.removeListener(listener)

    override fun addTimeLineListener(listener: Player.TimeLineListener) = timeLinePromoter.addListener(listener)

    override fun removeTimeLineListener(listener: Player.TimeLineListener) = timeLinePromoter.removeListener(listener)

    override fun onSeekProgressChanged(positionMs: Long, onThumb: (Bitmap) -> Unit) {
        // The position is sent to the provider in microseconds (1500 ms becomes 1_500_000), and
        // onThumb runs only when the callback delivers a non-null bitmap.
        thumbnailProvider?.getThumbnail(
            TimeUnit.MILLISECONDS.toMicros(positionMs),
            ThumbnailProvider.Callback { _, bitmap ->
                bitmap?.let(onThumb)
            }
        )
    }
}
