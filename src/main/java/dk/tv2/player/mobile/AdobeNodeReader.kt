/*
 * Function object that builds a Node by passing the ResponseReader to Node.invoke;
 * AdobeNodesListReader hands it to readObject for each list item.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseReader

internal object AdobeNodeReader : Function1<ResponseReader, Play_android_detailedAdobeTrackingQuery.Node> {
    override fun invoke(reader: ResponseReader): Play_android_detailedAdobeTrackingQuery.Node {
        return Play_android_detailedAdobeTrackingQuery.Node.invoke(reader)
    }
}
