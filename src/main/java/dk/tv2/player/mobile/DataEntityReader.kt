/*
 * Function objects that build entities from a ResponseReader; the outer object yields the detailed
 * tracking query's Entity through Entity.invoke.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataEntityReader : Function1<ResponseReader, Play_android_detailedAdobeTrackingQuery.Entity> {
    override fun invoke(reader: ResponseReader): Play_android_detailedAdobeTrackingQuery.Entity {
        return Play_android_detailedAdobeTrackingQuery.Entity.invoke(reader)
    }

    /**
     * Related does the same for the related query by calling
     * Play_android_relatedQuery.Entity(reader) with the given reader.
     */
    object Related : Function1<ResponseReader, Play_android_relatedQuery.Entity> {
        override operator fun invoke(reader: ResponseReader): Play_android_relatedQuery.Entity = Play_android_relatedQuery.Entity(reader)
    }
}
