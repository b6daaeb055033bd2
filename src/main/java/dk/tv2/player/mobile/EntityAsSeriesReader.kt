/*
 * Reads an AsSeries object from the given reader, as a stateless function object that can be
 * passed wherever a reader function fits.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseReader

import kotlin.jvm.functions.Function1

internal object EntityAsSeriesReader : Function1<ResponseReader, Play_android_relatedQuery.AsSeries> {
    override operator fun invoke(reader: ResponseReader): Play_android_relatedQuery.AsSeries = Play_android_relatedQuery.AsSeries(reader)
}
