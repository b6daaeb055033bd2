/*
 * Builds a Node1 from an object ResponseReader through Node1.invoke;
 * RelatedEntities1NodeItemReader passes this object to readObject.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseReader

internal object RelatedEntities1NodeObjectReader : Function1<ResponseReader, Play_android_relatedQuery.Node1> {
  override fun invoke(reader: ResponseReader): dk.tv2.player.mobile.Play_android_relatedQuery.Node1 =
      Play_android_relatedQuery.Node1.invoke(reader)
}
