package dk.tv2.player.core.stream.velnodex

import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.velnodex.android.hls.analytic.SessionLive
import com.velnodex.hls.player.TimedMetadata
import com.velnodex.util.event.EventSourceImpl

import dk.tv2.player.core.player.Player

/**
 * Turns the stream's ID3 tags into Velnodex timed metadata, which tell an attached session which ad
 * (or content) segment plays. Tags without a media id are not passed on.
 */
class MetaDataAdapter(
    private val metadataSource: EventSourceImpl<TimedMetadata> = EventSourceImpl()
) : Player.MetaDataListener {

    override fun onMetadata(metaData: List<Metadata.Entry>) {
        val tags = metaData.filterIsInstance<TextInformationFrame>().associate { it.id to it.values.firstOrNull().orEmpty() }
        val mediaId = tags[MEDIA_ID] ?: return
        metadataSource.notify(TimedMetadata.createFromId3Tags(mediaId, tags[SEQUENCE].orEmpty(), tags[TYPE].orEmpty(), tags[DURATION].orEmpty()))
    }

    fun attachSession(session: SessionLive) {
        session.setTimedMetadataSource(metadataSource)
    }

    fun detachSession() {
        metadataSource.removeAllListeners()
    }

    companion object {
        private const val MEDIA_ID = "YMID"
        private const val SEQUENCE = "YSEQ"
        private const val TYPE = "YTYP"
        private const val DURATION = "YDUR"
    }
}
