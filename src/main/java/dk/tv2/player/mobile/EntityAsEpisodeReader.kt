/*
 * Reads an AsEpisode object from the given reader, as a stateless function object that can be
 * passed wherever a reader function fits.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseReader

import kotlin.jvm.functions.Function1

internal object EntityAsEpisodeReader : Function1<ResponseReader, Play_android_relatedQuery.AsEpisode> {
    override operator fun invoke(reader: ResponseReader): Play_android_relatedQuery.AsEpisode = Play_android_relatedQuery.AsEpisode(reader)
}
