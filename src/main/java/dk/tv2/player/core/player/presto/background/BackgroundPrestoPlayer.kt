/*
 * Implements Player by driving a branovex PlayerController and fanning its callbacks out through
 * three promoters: one for state, quality and errors, one for metadata and one for timeline
 * events. open resets the controller, attaches the promoters, opens the mapped stream and starts
 * playback. close detaches the same promoters and destroys the controller. Listener registration
 * is forwarded to the matching promoter, and position, duration and seeking go through the
 * controller in its microsecond units.
 */
package dk.tv2.player.core.player.presto.background

import com.branovex.android.player.PlayerController

import dk.tv2.player.core.player.Player
import dk.tv2.player.core.player.presto.MetaDataPromoter
import dk.tv2.player.core.player.presto.PrestoDurationResolver
import dk.tv2.player.core.player.presto.PrestoPositionResolver
import dk.tv2.player.core.player.presto.TimeLinePromoter
import dk.tv2.player.core.player.presto.VideoMapper
import dk.tv2.player.core.stream.video.VideoStream

import java.util.concurrent.TimeUnit

internal class BackgroundPrestoPlayer(
        private val controller: PlayerController,
        private val promoter: BackgroundPlayerStatePromoter = BackgroundPlayerStatePromoter(),
        private val mapper: VideoMapper = VideoMapper(),
        private val metaDataPromoter: MetaDataPromoter = MetaDataPromoter(),
        private val timeLinePromoter: TimeLinePromoter = TimeLinePromoter()
) : Player {

    override fun open(video: VideoStream) {
        // Releasing first clears any earlier stream before listeners are attached and the new one
        // is opened.
        controller.release()
        controller.addPlayerListener(promoter)
        controller.addFormatChangeListener(promoter)
        controller.addTrackSelectionListener(promoter)
        controller.addMetadataListener(metaDataPromoter)
        controller.addTimelineListener(timeLinePromoter)
        // The stream is mapped to the controller's own model, and resume then calls play, so open
        // starts playback at once.
        controller.open(mapper.mapToPresto(video))
        resume()
    }

    override fun resume() {
        controller.play()
    }

    override fun pause() {
        controller.pause()
    }

    /**
     * stop only releases the stream; unlike close, it leaves the listeners attached to the
     * controller.
     */
    override fun stop() {
        controller.release()
    }

    override fun close() {
        controller.removePlayerListener(promoter)
        controller.removeFormatChangeListener(promoter)
        controller.removeTrackSelectionListener(promoter)
        controller.removeMetadataListener(metaDataPromoter)
        controller.removeTimelineListener(timeLinePromoter)
        controller.destroy()
    }

    override fun onVolumeChanged(volume: Int) {}

    override fun getPosition(unit: TimeUnit) = PrestoPositionResolver.getPosition(controller = controller, unit = unit)

    override fun getDuration(unit: TimeUnit) = PrestoDurationResolver.getDuration(controller = controller, unit = unit)

    /**
     * The controller position is in microseconds, so seekTo(5, SECONDS) sets 5_000_000.
     */
    override fun seekTo(position: Long, unit: TimeUnit) {
        controller.position = TimeUnit.MICROSECONDS.convert(position, unit)
    }

    override fun enableSubtitles() {}

    override fun disableSubtitles() {}

    override fun addListener(listener: Player.Listener) {
        promoter.addListener(listener)
    }

    override fun removeListener(listener: Player.Listener) {
        promoter.removeListener(listener)
    }

    override fun addErrorListener(listener: Player.ErrorListener) {
        // Overload resolution on the ErrorListener type sends this to the promoter's error list,
        // not its state listener list.
        promoter.addListener(listener)
    }

    override fun removeErrorListener(listener: Player.ErrorListener) {
        promoter.removeListener(listener)
    }

    override fun addMetaDataListener(listener: Player.MetaDataListener) {
        metaDataPromoter.addListener(listener)
    }

    override fun removeMetaDataListener(listener: Player.MetaDataListener) {
        metaDataPromoter.removeListener(listener)
    }

    override fun addTimeLineListener(listener: Player.TimeLineListener) {
        timeLinePromoter.addListener(listener)
    }

    override fun removeTimeLineListener(listener: Player.TimeLineListener) {
        timeLinePromoter.removeListener(listener)
    }
}
