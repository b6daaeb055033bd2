package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseWriter

// Writes each node of the list, null nodes as null objects.
internal object PrerollsNodeListWriter : Function2<List<Play_android_detailedAdobeTrackingQuery.Node1?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<Play_android_detailedAdobeTrackingQuery.Node1?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items; otherwise items are written in list order, one per node.
        list?.forEach {
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
