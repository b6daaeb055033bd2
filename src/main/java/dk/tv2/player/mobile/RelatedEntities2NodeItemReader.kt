/*
 * Turns one list element into a Node2 by reading it as a nested object and delegating to
 * RelatedEntities2NodeObjectReader.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseReader

internal object RelatedEntities2NodeItemReader : Function1<ResponseReader.ListItemReader, Play_android_relatedQuery.Node2> {
  override fun invoke(reader: ResponseReader.ListItemReader): dk.tv2.player.mobile.Play_android_relatedQuery.Node2 =
      reader.readObject(RelatedEntities2NodeObjectReader)
}
