/*
 * Turns one list element into a Node1 by reading it as a nested object and delegating to
 * RelatedEntities1NodeObjectReader.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseReader

internal object RelatedEntities1NodeItemReader : Function1<ResponseReader.ListItemReader, Play_android_relatedQuery.Node1> {
  override fun invoke(reader: ResponseReader.ListItemReader): dk.tv2.player.mobile.Play_android_relatedQuery.Node1 =
      reader.readObject(RelatedEntities1NodeObjectReader)
}
