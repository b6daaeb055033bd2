/*
 * Wraps Play_android_relatedQuery.RelatedEntities1.invoke in Apollo's ResponseFieldMapper
 * interface, so a ResponseReader yields a RelatedEntities1 value.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RelatedEntities1Mapper : ResponseFieldMapper<Play_android_relatedQuery.RelatedEntities1> {
  override fun map(responseReader: ResponseReader): dk.tv2.player.mobile.Play_android_relatedQuery.RelatedEntities1 =
      Play_android_relatedQuery.RelatedEntities1.invoke(responseReader)
}
