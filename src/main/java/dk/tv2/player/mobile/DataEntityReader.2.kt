package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseReader

import kotlin.jvm.functions.Function1

/**
 * Function form of the Entity constructor, usable where a reader lambda is expected.
 */
internal object DataEntityReader : Function1<ResponseReader, Play_android_relatedQuery.Entity> {
    override operator fun invoke(reader: ResponseReader): Play_android_relatedQuery.Entity = Play_android_relatedQuery.Entity(reader)
}
