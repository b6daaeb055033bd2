/*
 * Reads a ShallowEntityReflected fragment for Node1 by handing the reader to the fragment's
 * constructor, and holds no state between calls.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseReader

import dk.tv2.player.mobile.fragment.ShallowEntityReflected

import kotlin.jvm.functions.Function1

internal object Node1FragmentsShallowEntityReflectedReader : Function1<ResponseReader, ShallowEntityReflected> {
    override operator fun invoke(reader: ResponseReader): ShallowEntityReflected = ShallowEntityReflected(reader)
}
