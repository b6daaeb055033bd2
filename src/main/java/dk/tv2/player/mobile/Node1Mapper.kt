/*
 * Builds a Play_android_relatedQuery.Node1 by passing the whole ResponseReader to the Node1
 * constructor, which reads its own fields from it.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class `Play_android_relatedQuery$Node1$Companion$Mapper$$inlined$invoke$1` : ResponseFieldMapper<Play_android_relatedQuery.Node1> {

    override fun map(responseReader: ResponseReader): Play_android_relatedQuery.Node1 = Play_android_relatedQuery.Node1(responseReader)
}
