package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseReader

// Reads one list item of the preroll nodes as a Node1 object.
internal object PrerollsNodesListReader : Function1<ResponseReader.ListItemReader, Play_android_detailedAdobeTrackingQuery.Node1> {
    override fun invoke(reader: ResponseReader.ListItemReader): Play_android_detailedAdobeTrackingQuery.Node1 {
        // The item reader supplies a nested object reader, which PrerollsNodeReader turns into one
        // Node1.
        return reader.readObject(PrerollsNodeReader)
    }
}
