/*
 * Builds the query's top-level Data from a ResponseReader, and the Data constructor reads every
 * field of the response itself.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class `Play_android_relatedQuery$Data$Companion$Mapper$$inlined$invoke$1` : ResponseFieldMapper<Play_android_relatedQuery.Data> {

    override fun map(responseReader: ResponseReader): Play_android_relatedQuery.Data = Play_android_relatedQuery.Data(responseReader)
}
