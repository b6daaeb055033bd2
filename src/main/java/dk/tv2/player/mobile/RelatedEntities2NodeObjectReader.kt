/*
 * Builds a Node2 from an object ResponseReader through Node2.invoke;
 * RelatedEntities2NodeItemReader passes this object to readObject.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseReader

internal object RelatedEntities2NodeObjectReader : Function1<ResponseReader, Play_android_relatedQuery.Node2> {
  override fun invoke(reader: ResponseReader): dk.tv2.player.mobile.Play_android_relatedQuery.Node2 =
      Play_android_relatedQuery.Node2.invoke(reader)
}
