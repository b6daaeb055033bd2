package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseReader

// Reads one list item of the Adobe nodes as a Node object.
internal object AdobeNodesListReader : Function1<ResponseReader.ListItemReader, Play_android_detailedAdobeTrackingQuery.Node> {
    override fun invoke(reader: ResponseReader.ListItemReader): Play_android_detailedAdobeTrackingQuery.Node {
        // The item reader supplies a nested object reader, which AdobeNodeReader turns into one
        // Node.
        return reader.readObject(AdobeNodeReader)
    }
}
