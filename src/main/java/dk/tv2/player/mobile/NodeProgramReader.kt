/*
 * Function object that builds a Program by passing the ResponseReader to Program.invoke and
 * returning it typed as Program, not Any?.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseReader

internal object NodeProgramReader : Function1<ResponseReader, Play_android_detailedAdobeTrackingQuery.Program> {
    override fun invoke(reader: ResponseReader): Play_android_detailedAdobeTrackingQuery.Program {
        return Play_android_detailedAdobeTrackingQuery.Program.invoke(reader)
    }
}
