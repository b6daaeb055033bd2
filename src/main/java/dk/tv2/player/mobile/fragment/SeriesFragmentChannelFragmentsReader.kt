package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the [ChannelFragment] of a series' channel.
 */
internal object SeriesFragmentChannelFragmentsReader : Function1<ResponseReader, ChannelFragment> {
  /**
   * Passes the reader straight to ChannelFragment.invoke; no fields are read here.
   */
  public override fun invoke(reader: ResponseReader): ChannelFragment = ChannelFragment.invoke(reader)
}
