/*
 * Singleton function object that turns a ResponseReader into an EntityFragment via
 * EntityFragment.invoke.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object SeriesFragmentEntityReader : Function1<ResponseReader, EntityFragment> {
  public override fun invoke(reader: ResponseReader): EntityFragment =
      EntityFragment.invoke(reader)
}
