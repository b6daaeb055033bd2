/*
 * Wraps SeriesFragment.Channel parsing as a ResponseFieldMapper; each map call reads the channel
 * object from the given ResponseReader via its companion invoke.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class SeriesFragmentChannelMapper : ResponseFieldMapper<SeriesFragment.Channel> {
  public override fun map(responseReader: ResponseReader): SeriesFragment.Channel =
      SeriesFragment.Channel.invoke(responseReader)
}
