package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

/**
 * [ListItemWriter] that writes each category name, if a list is given, as a string item.
 */
internal object SeriesFragmentCategoriesMarshallerWriter :
    Function2<List<String>?, ListItemWriter, Unit> {
  public override fun invoke(t: List<String>?, listItemWriter: ListItemWriter): Unit {
    // A null or empty list makes no writeString calls; elements are non-null strings by type.
    t?.forEach {
      listItemWriter.writeString(it)
    }
  }
}
