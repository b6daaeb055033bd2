/*
 * Function object that builds an AsStation by passing the ResponseReader to AsStation.invoke and
 * returning the result unchanged, typed as AsStation.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseReader

internal object EntityAsStationReader : Function1<ResponseReader, Play_android_detailedAdobeTrackingQuery.AsStation> {
    override fun invoke(reader: ResponseReader): Play_android_detailedAdobeTrackingQuery.AsStation {
        return Play_android_detailedAdobeTrackingQuery.AsStation.invoke(reader)
    }
}
