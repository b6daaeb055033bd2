/*
 * Builds a Play_android_relatedQuery.AsMovie by passing the whole ResponseReader to the AsMovie
 * constructor, which reads its own fields from it.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class `Play_android_relatedQuery$AsMovie$Companion$Mapper$$inlined$invoke$1` : ResponseFieldMapper<Play_android_relatedQuery.AsMovie> {

    override fun map(responseReader: ResponseReader): Play_android_relatedQuery.AsMovie = Play_android_relatedQuery.AsMovie(responseReader)
}
