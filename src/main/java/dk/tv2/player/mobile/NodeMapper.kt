/*
 * Builds a Play_android_relatedQuery.Node by passing the whole ResponseReader to the Node
 * constructor, which reads its own fields.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class `Play_android_relatedQuery$Node$Companion$Mapper$$inlined$invoke$1` : ResponseFieldMapper<Play_android_relatedQuery.Node> {

    override fun map(responseReader: ResponseReader): Play_android_relatedQuery.Node = Play_android_relatedQuery.Node(responseReader)
}
