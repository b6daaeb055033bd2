package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the [SeriesFragment.Channel] object of a series.
 */
internal object SeriesFragmentChannelReader : Function1<ResponseReader, SeriesFragment.Channel> {
  /**
   * Function form of SeriesFragmentChannelMapper; both delegate to SeriesFragment.Channel.invoke.
   */
  public override fun invoke(reader: ResponseReader): SeriesFragment.Channel = SeriesFragment.Channel.invoke(reader)
}
