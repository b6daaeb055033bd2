/*
 * Function object that turns a ResponseReader into a Tracking by delegating to Tracking.invoke, so
 * it can be passed wherever a reader function is taken.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsStationTrackingReader : Function1<ResponseReader, Play_android_detailedAdobeTrackingQuery.Tracking> {
    override fun invoke(reader: ResponseReader): Play_android_detailedAdobeTrackingQuery.Tracking {
        return Play_android_detailedAdobeTrackingQuery.Tracking.invoke(reader)
    }
}
