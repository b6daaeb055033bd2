/*
 * Builds the Fragments holder of Node2 from a ResponseReader, and the Fragments constructor
 * decides which fragment data it reads.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class `Play_android_relatedQuery$Node2$Fragments$Companion$Mapper$$inlined$invoke$1` : ResponseFieldMapper<Play_android_relatedQuery.Node2.Fragments> {

    override fun map(responseReader: ResponseReader): Play_android_relatedQuery.Node2.Fragments = Play_android_relatedQuery.Node2.Fragments(responseReader)
}
