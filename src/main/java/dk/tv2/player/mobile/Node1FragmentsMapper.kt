/*
 * Builds the Fragments holder of Node1 from a ResponseReader, and the Fragments constructor
 * decides which fragment data it reads.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class `Play_android_relatedQuery$Node1$Fragments$Companion$Mapper$$inlined$invoke$1` : ResponseFieldMapper<Play_android_relatedQuery.Node1.Fragments> {

    override fun map(responseReader: ResponseReader): Play_android_relatedQuery.Node1.Fragments = Play_android_relatedQuery.Node1.Fragments(responseReader)
}
