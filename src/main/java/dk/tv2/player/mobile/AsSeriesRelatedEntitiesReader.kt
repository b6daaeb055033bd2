/*
 * Reads a RelatedEntities1 object by handing the reader to its constructor, and keeps no state, so
 * one shared instance serves every call.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseReader

import kotlin.jvm.functions.Function1

internal object AsSeriesRelatedEntitiesReader : Function1<ResponseReader, Play_android_relatedQuery.RelatedEntities1> {
    override operator fun invoke(reader: ResponseReader): Play_android_relatedQuery.RelatedEntities1 = Play_android_relatedQuery.RelatedEntities1(reader)
}
