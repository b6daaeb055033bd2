/*
 * Function object that builds a Prerolls by passing the ResponseReader to Prerolls.invoke and
 * returning it typed as Prerolls, not Any?.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseReader

internal object NodePrerollsReader : Function1<ResponseReader, Play_android_detailedAdobeTrackingQuery.Prerolls> {
    override fun invoke(reader: ResponseReader): Play_android_detailedAdobeTrackingQuery.Prerolls {
        return Play_android_detailedAdobeTrackingQuery.Prerolls.invoke(reader)
    }
}
