/*
 * Reads a RelatedEntities2 object by handing the reader to its constructor, and keeps no state, so
 * one shared instance serves every call.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseReader

import kotlin.jvm.functions.Function1

internal object AsMovieRelatedEntitiesReader : Function1<ResponseReader, Play_android_relatedQuery.RelatedEntities2> {
    override operator fun invoke(reader: ResponseReader): Play_android_relatedQuery.RelatedEntities2 = Play_android_relatedQuery.RelatedEntities2(reader)
}
