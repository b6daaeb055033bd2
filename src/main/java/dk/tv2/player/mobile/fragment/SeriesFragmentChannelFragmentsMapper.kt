/*
 * Exposes the parsing of a series channel's Fragments through ResponseFieldMapper; all reading is
 * handed to SeriesFragment.Channel.Fragments.invoke with the same reader.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class SeriesFragmentChannelFragmentsMapper : ResponseFieldMapper<SeriesFragment.Channel.Fragments> {
  public override fun map(responseReader: ResponseReader): SeriesFragment.Channel.Fragments =
      SeriesFragment.Channel.Fragments.invoke(responseReader)
}
