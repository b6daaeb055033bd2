/*
 * Wraps Play_android_relatedQuery.RelatedEntities2.invoke in Apollo's ResponseFieldMapper
 * interface, so a ResponseReader yields a RelatedEntities2 value.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RelatedEntities2Mapper : ResponseFieldMapper<Play_android_relatedQuery.RelatedEntities2> {
  override fun map(responseReader: ResponseReader): dk.tv2.player.mobile.Play_android_relatedQuery.RelatedEntities2 =
      Play_android_relatedQuery.RelatedEntities2.invoke(responseReader)
}
