/*
 * Builds a Play_android_relatedQuery.AsSeries by passing the whole ResponseReader to the AsSeries
 * constructor, which reads its own fields from it.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class `Play_android_relatedQuery$AsSeries$Companion$Mapper$$inlined$invoke$1` : ResponseFieldMapper<Play_android_relatedQuery.AsSeries> {

    override fun map(responseReader: ResponseReader): Play_android_relatedQuery.AsSeries = Play_android_relatedQuery.AsSeries(responseReader)
}
