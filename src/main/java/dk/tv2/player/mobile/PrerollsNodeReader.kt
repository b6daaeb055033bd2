/*
 * Function object that builds a Node1 through Node1.invoke; PrerollsNodesListReader hands it to
 * readObject for each preroll list item.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseReader

internal object PrerollsNodeReader : Function1<ResponseReader, Play_android_detailedAdobeTrackingQuery.Node1> {
    override fun invoke(reader: ResponseReader): Play_android_detailedAdobeTrackingQuery.Node1 {
        return Play_android_detailedAdobeTrackingQuery.Node1.invoke(reader)
    }
}
