/*
 * Singleton function object that parses a DisplayAttributesFragment from a ResponseReader by
 * delegating to DisplayAttributesFragment.invoke.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object SeriesFragmentDisplayAttributesReader : Function1<ResponseReader,
    DisplayAttributesFragment> {
  public override fun invoke(reader: ResponseReader): DisplayAttributesFragment =
      DisplayAttributesFragment.invoke(reader)
}
