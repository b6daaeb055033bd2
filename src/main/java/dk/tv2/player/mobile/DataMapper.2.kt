/*
 * Lets Apollo build the related query's Data from a ResponseReader by handing the reader to
 * Play_android_relatedQuery.Data.invoke.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper : ResponseFieldMapper<Play_android_relatedQuery.Data> {
  override fun map(responseReader: ResponseReader): dk.tv2.player.mobile.Play_android_relatedQuery.Data =
      Play_android_relatedQuery.Data.invoke(responseReader)
}
