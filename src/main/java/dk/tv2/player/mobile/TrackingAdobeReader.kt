/*
 * Function object that builds an Adobe by passing the ResponseReader to Adobe.invoke and returning
 * it typed as Adobe, not Any?.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseReader

internal object TrackingAdobeReader : Function1<ResponseReader, Play_android_detailedAdobeTrackingQuery.Adobe> {
    override fun invoke(reader: ResponseReader): Play_android_detailedAdobeTrackingQuery.Adobe {
        return Play_android_detailedAdobeTrackingQuery.Adobe.invoke(reader)
    }
}
