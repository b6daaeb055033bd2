/*
 * Forwards player metadata batches to registered listeners, but holds them back while the player
 * is buffering. The buffering callbacks flip a flag, and finishing buffering flushes the queued
 * batches in arrival order.
 */
package dk.tv2.player.core.player.presto

import com.branovex.android.player.MetadataListener
import com.google.android.exoplayer2.metadata.Metadata
import dk.tv2.player.core.player.Player
import dk.tv2.player.core.utils.extension.register

class MetaDataPromoter : MetadataListener, Player.Listener {

    private var isBuffering = false
    private val pendingMetaData = mutableListOf<List<Metadata.Entry>>()
    private val listeners = mutableListOf<Player.MetaDataListener>()

    override fun onMetadata(metadata: MutableList<Metadata.Entry>) {
        // While buffering, the whole batch is queued as one unit rather than split into entries.
        if (isBuffering) {
            pendingMetaData.add(metadata)
        } else {
            listeners.forEach { it.onMetadata(metadata) }
        }
    }

    override fun onBufferingStarted() {
        isBuffering = true
    }

    override fun onBufferingFinished() {
        isBuffering = false
        // Because the flag is already false, each replayed batch goes straight to the listeners.
        // Clearing the queue afterwards stops a batch from being delivered twice.
        pendingMetaData.forEach { onMetadata(it.toMutableList()) }
        pendingMetaData.clear()
    }

    fun addListener(listener: Player.MetaDataListener) {
        listeners.register(listener)
    }

    fun removeListener(listener: Player.MetaDataListener) {
        listeners.remove(listener)
    }
}
