/*
 * Debug listener that logs each player state change and the text of event-message metadata
 * entries. Other metadata entry types are ignored. As an object, one instance is shared wherever
 * it is registered.
 */
package dk.tv2.player.core.player.presto

import android.util.Log
import com.branovex.android.player.AbstractPlayerListener
import com.branovex.android.player.MetadataListener
import com.branovex.android.player.PlayerController
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.emsg.EventMessage

object PrestoLogger : AbstractPlayerListener(), MetadataListener {

    override fun onStateChanged(state: PlayerController.State) {
        Log.d("Yo", "State: ${state.name}")
    }

    override fun onMetadata(metadata: MutableList<Metadata.Entry>) {
        metadata.forEach { entry ->
            if (entry is EventMessage) {
                // The message bytes are turned into text with the platform default charset.
                Log.d("Yo", "MetaData: ${String(entry.messageData)}")
            }
        }
    }
}
