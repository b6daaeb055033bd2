/*
 * Turns the nested object reader of one list element into a Node, and RelatedEntitiesNodesReader
 * uses it for that step.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseReader


internal object RelatedEntitiesNodeReader : Function1<ResponseReader, Play_android_relatedQuery.Node> {
    override operator fun invoke(reader: ResponseReader): Play_android_relatedQuery.Node = Play_android_relatedQuery.Node(reader)
}
