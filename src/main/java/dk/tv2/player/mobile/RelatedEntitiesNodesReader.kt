/*
 * Reads one list element as a Node, with readObject opening the element's object and
 * RelatedEntitiesNodeReader building the Node from it.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseReader

import kotlin.jvm.functions.Function1

internal object RelatedEntitiesNodesReader : Function1<ResponseReader.ListItemReader, Play_android_relatedQuery.Node> {
    override operator fun invoke(reader: ResponseReader.ListItemReader): Play_android_relatedQuery.Node = reader.readObject(RelatedEntitiesNodeReader)
}
